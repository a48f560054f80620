package com.zalnovio.pboartist.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.util.Hashtable;

/**
 * The logged-in account's phone and token, kept under "phone" and "token" in the same store as
 * SPUtils, where the screens also read the token.
 */
public class SPreference {

    public static void saveInfo(Context context, String phone, String token) {
        SPUtils sp = SPUtils.getInstance();
        sp.put("phone", phone);
        sp.put("token", token);
    }

    public static Hashtable<String, String> getStoreInfo(Context context) {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("phone", SPUtils.getInstance().getString("phone"));
        info.put("token", SPUtils.getInstance().getString("token"));
        return info;
    }
}
