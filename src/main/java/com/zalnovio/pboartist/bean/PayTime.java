/*
 * One purchasable option with price, old price and days, all as strings.
 */
package com.zalnovio.pboartist.bean;

public class PayTime {
    public String sort;
    public String price;
    public String old_price;
    public String is_show;
    public String days;
    public String rechargeId;
    public String recharge_name;
}
