package com.calnotro.rosephotoframes.Utils;

import com.calnotro.rosephotoframes.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    private static final String ROOT_URL = "https://assets.example/app-img-json/";
    /** System property that points the app at another asset host; ROOT_URL is its default. */
    public static final String ROOT_URL_SETTING = "rosephotoframes.root_url";

    public static ApiService getApiService() {
        return getRetrofitInstance().create(ApiService.class);
    }

    /**
     * A new Retrofit instance is built on every call, so the setting is read each time. The URL
     * must end with "/" because Retrofit rejects base URLs that don't.
     */
    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(ROOT_URL_SETTING, ROOT_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
