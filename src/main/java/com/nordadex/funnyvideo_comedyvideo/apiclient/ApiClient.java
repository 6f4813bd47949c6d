package com.nordadex.funnyvideo_comedyvideo.apiclient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The API's address, a setting: the system property api.base.url, else this machine. */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");

    private static Retrofit retrofit;

    /** One Retrofit for ApiInterface; its callbacks run on the main thread. */
    public static Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
