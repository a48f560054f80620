/*
 * Flat record of one balance entry, with money, running total and action labels all kept as
 * strings.
 */
package com.zalnovio.pboartist.bean;

public class BalanceBean {
    public String id;
    public String user_id;
    public String order_num;
    public String create_time;
    public String pay_time;
    public String money;
    public String action;
    public String action_zh;
    public String action_sign;
    public String all_money;
}
