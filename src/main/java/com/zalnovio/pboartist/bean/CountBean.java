package com.zalnovio.pboartist.bean;

import java.util.List;

public class CountBean {
    public String people;
    public String num;
    public String ios_cent;
    public String android_cent;

    public class Item {
        public String num;
        public String date;
    }

    public List<Item> peopleList;

    /**
     * Same fields as Item but a separate type, so a List<Item> cannot be assigned to numList.
     */
    public class Item2 {
        public String num;
        public String date;
    }

    public List<Item2> numList;

    public class Item3 {
        public String num;
        public String city;
    }

    public List<Item3> areaList;

}
