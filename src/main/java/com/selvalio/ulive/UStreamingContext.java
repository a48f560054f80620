package com.selvalio.ulive;

import android.content.Context;

/**
 * The application context and the account's secret key that signs publish requests.
 */
public final class UStreamingContext {

    public static Context appContext;
    public static String secretkey;

    private UStreamingContext() {
    }

    public static void init(Context context, String secretKey) {
        appContext = context.getApplicationContext();
        secretkey = secretKey;
    }
}
