package com.zalnovio.pboartist.business;

/**
 * One earlier login of the user-name drop-down: the account, its password and
 * the time of the login in milliseconds.
 */
public class HistoryInfo {
    private String phone;
    private String password;
    private long time;

    public HistoryInfo(String phone, String password, long time) {
        this.phone = phone;
        this.password = password;
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public long getTime() {
        return time;
    }
}
