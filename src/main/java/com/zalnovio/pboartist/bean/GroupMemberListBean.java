/*
 * Gson reads this reply into a class's member list, with one ListBean per student.
 */
package com.zalnovio.pboartist.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of a class's students: {code, data: {list: [{student_avatar, student_nickname}]}}.
 */
public class GroupMemberListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Starts empty, so a reply with no list key gives an empty list rather than null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String student_avatar;
            private String student_nickname;

            public String getStudent_avatar() {
                return student_avatar;
            }

            public String getStudent_nickname() {
                return student_nickname;
            }
        }
    }
}
