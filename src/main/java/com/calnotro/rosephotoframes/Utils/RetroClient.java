package com.calnotro.rosephotoframes.Utils;

import com.calnotro.rosephotoframes.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    private static final String ROOT_URL = "https://assets.example/app-img-json/";

    public static ApiService getApiService() {
        return getRetrofitInstance().create(ApiService.class);
    }

    /**
     * A new Retrofit instance is built on every call. ROOT_URL must end with "/" because Retrofit
     * rejects base URLs that don't.
     */
    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
