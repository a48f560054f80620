package com.zalnovio.pboartist.bean;

import java.util.List;

public class CountBean {
    public String people;
    public String num;
    public String ios_cent;
    public String android_cent;

    public class PeopleItem {
        public String num;
        public String date;
    }

    public List<PeopleItem> peopleList;

    /**
     * Same fields as PeopleItem but a separate type, so a List<PeopleItem> cannot be assigned to numList.
     */
    public class NumItem {
        public String num;
        public String date;
    }

    public List<NumItem> numList;

    public class AreaItem {
        public String num;
        public String city;
    }

    public List<AreaItem> areaList;

}
