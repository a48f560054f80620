package com.selvalio.common.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client for the SDK's server calls. A reply's body is returned whatever its status, so
 * an answer the server gives in the body (a refusal, an error code) reaches the caller; only a
 * failed exchange, or an error status with an empty body, throws.
 */
public final class OkHttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private OkHttpUtil() {
    }

    public static String postJson(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        return execute(request);
    }

    public static String get(String url) throws IOException {
        return execute(new Request.Builder().url(url).get().build());
    }

    private static String execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful() && text.isEmpty()) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            return text;
        }
    }
}
