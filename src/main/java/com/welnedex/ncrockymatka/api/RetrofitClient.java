package com.welnedex.ncrockymatka.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /** The backend's base URL; the system property ncrockymatka.backend points it elsewhere. */
    public static final String BASE_URL = "http://127.0.0.1:8080/";

    public static Retrofit getRetrofit() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ncrockymatka.backend", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Replies reach the screens on the main thread
                .callbackExecutor(main::post)
                .build();
    }
}
