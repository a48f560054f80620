/*
 * Holds a list of inner Item entries that combine dormitory tower, floor, room and bed fields with
 * a student's details and check records. Nothing here requires any field to be set, so each starts
 * null and a given entry may fill only some of them.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class SusheLouBean {
    public class Item {
        public String id;
        public String dormitory_room_id;
        public String student_id;
        public String is_bunk;

        public String dormitory_tower_id;
        public String dormitory_floor_id;
        public String bed_id;
        public String dormitory_room_name;

        public String bed_name;
        /**
         * check_date, hour_str and check_time are separate strings; nothing here joins them or
         * checks one against another.
         */
        public String check_date;
        public String hour_str;
        public String check_time;
        public String status;
        public String teacher_id;
        public String student_truename;

        public String student_birthday;
        public String student_nickname;
        public String student_phone;
        public String student_admission_date;
        public String student_sex;
        public String student_avatar;
        /**
         * Counts and rates such as all_num, num1, bed_num and rate1 are strings, so they must be
         * parsed before any arithmetic.
         */
        public String all_num;
        public String num1;

        public String student_sex_num1;
        public String student_sex_num2;
        public String bed_num;
        public String bed_num2;
        public String rate1;
        public String rate2;
        public String bed_num3;
        public String num5;

        public String room_name;
        public String class_id;
        public String class_name;
        public String dormitory_floor_name;
        public String dormitory_tower_name;
        public String studio_id;
        public String student_num;
        public String name;
    }

    public List<Item> list;

}
