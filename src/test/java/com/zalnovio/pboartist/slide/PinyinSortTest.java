/*
 * Plain JUnit tests of CharacterParser and PinyinComparator: each name is spelled, turned into a
 * sort key and sorted, and the test expects letter keys in alphabetical order with "#" keys after
 * them.
 */
package com.zalnovio.pboartist.slide;

import com.zalnovio.pboartist.bean.GradeDetailBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The A-Z list of SelectSortActivity: names to index letters, "#" sorted last. */
public class PinyinSortTest {

    @Test
    public void namesGetTheirPinyinLetterAndSortWithHashLast() {
        List<GradeDetailBean> list = new ArrayList<>();
        for (String name : new String[]{"张三", "123", "李四", "", "Amy"}) {
            GradeDetailBean bean = new GradeDetailBean(name);
            // The key is taken from the spelling, so "张三" spelled "zhangsan" gets "Z", while the
            // digit-led name and the empty name both get "#".
            bean.sortLetters = CharacterParser.getSortKey(CharacterParser.getInstance().getSpelling(name));
            list.add(bean);
        }
        Collections.sort(list, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (GradeDetailBean bean : list) {
            order.add(bean.sortLetters + ":" + bean.nickname);
        }
        // Collections.sort is stable, so if the comparator ties the two "#" keys they keep their
        // input order, "123" before "".
        assertEquals(Arrays.asList("A:Amy", "L:李四", "Z:张三", "#:123", "#:"), order);
    }

    @Test
    public void spellingSpellsChineseAndKeepsTheRest() {
        assertEquals("zhangsan", CharacterParser.getInstance().getSpelling("张三"));
        // "吕" spells as "lv", and the Latin letter and the digit pass through unchanged.
        assertEquals("lvA1", CharacterParser.getInstance().getSpelling("吕A1"));
    }
}
