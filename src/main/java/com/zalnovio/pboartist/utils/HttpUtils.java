package com.zalnovio.pboartist.utils;

import com.tandong.sa.loopj.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.tandong.sa.loopj.RequestParams;

/**
 * One shared AsyncHttpClient for the form posts that don't go through RequestApi.
 */
public class HttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.post(url, params, handler);
    }
}
