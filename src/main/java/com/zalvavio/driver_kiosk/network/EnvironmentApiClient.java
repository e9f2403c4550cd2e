/*
 * Each call to getService builds a fresh Retrofit with a Gson converter and returns a new
 * EnvironmentApiService proxy; nothing is kept between calls.
 */
package com.zalvavio.driver_kiosk.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the environment service at RetrofitClient's base URL.
 */
public class EnvironmentApiClient {

    public static EnvironmentApiService getService() {
        return new Retrofit.Builder()
                .baseUrl(RetrofitClient.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EnvironmentApiService.class);
    }
}
