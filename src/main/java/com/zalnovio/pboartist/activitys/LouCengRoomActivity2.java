package com.zalnovio.pboartist.activitys;

/**
 * 宿舍管理's rooms of one tower by floor: the rooms show their names (上下铺 for bunk beds) and
 * open ChaQinActivity to look at the beds and students only.
 */
public class LouCengRoomActivity2 extends LouCengRoomActivity {

    @Override
    protected String type() {
        return "1";
    }
}
