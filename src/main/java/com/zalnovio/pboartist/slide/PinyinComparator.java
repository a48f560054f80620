package com.zalnovio.pboartist.slide;

import com.zalnovio.pboartist.bean.GradeDetailBean;

import java.util.Comparator;

/**
 * Orders people by their index letter (sortLetters) from A to Z, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<GradeDetailBean> {

    @Override
    public int compare(GradeDetailBean o1, GradeDetailBean o2) {
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        }
        if ("#".equals(o1.sortLetters)) {
            return 1;
        }
        if ("#".equals(o2.sortLetters)) {
            return -1;
        }
        return o1.sortLetters.compareTo(o2.sortLetters);
    }
}
