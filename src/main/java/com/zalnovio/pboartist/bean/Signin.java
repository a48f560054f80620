/*
 * One points entry with date, time, point and running total as strings; list lets the type hold a
 * list of entries.
 */
package com.zalnovio.pboartist.bean;

import java.util.List;

public class Signin {
    public String id;
    public String user_id;
    public String all_point;
    public String sign_date;
    public String sign_time;
    public String point;
    public String create_time;
    public String action;
    public String action_zh;
    public String action_sign;
    public List<Signin> list;

}
