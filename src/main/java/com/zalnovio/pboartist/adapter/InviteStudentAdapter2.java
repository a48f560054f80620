package com.zalnovio.pboartist.adapter;

import android.content.Context;

import com.zalnovio.pboartist.bean.GradeDetailBean;

import java.util.List;

/**
 * The student picker of StudentListActivity2: the same list as InviteStudentAdapter.
 */
public class InviteStudentAdapter2 extends InviteStudentAdapter {

    public InviteStudentAdapter2(Context context, List<GradeDetailBean> list) {
        super(context, list);
    }
}
