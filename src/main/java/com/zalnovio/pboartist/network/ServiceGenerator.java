/*
 * Caches one Retrofit built on the shared OkHttpClient and rebuilds it whenever Constant.baseUrl
 * no longer matches, so services created afterwards target the current address.
 */
package com.zalnovio.pboartist.network;

import com.zalnovio.pboartist.Constant;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of HttpInterfance on Constant.baseUrl.
 */
public class ServiceGenerator {
    private static final OkHttpClient client = new OkHttpClient();
    private static Retrofit retrofit;

    public static synchronized <S> S createService(Class<S> serviceClass) {
        // Retrofit needs a base URL ending in a slash, and the cached one is compared in this
        // form.
        String url = Constant.baseUrl + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
