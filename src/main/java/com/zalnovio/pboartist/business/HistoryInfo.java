package com.zalnovio.pboartist.business;

/**
 * One earlier login of the user-name drop-down: the account, its password (kept as "name") and
 * the time of the login in milliseconds.
 */
public class HistoryInfo {
    private String phone;
    private String name;
    private long time;

    public HistoryInfo(String phone, String pwd, long time) {
        this.phone = phone;
        this.name = pwd;
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
