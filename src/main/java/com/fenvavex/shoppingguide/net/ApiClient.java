package com.fenvavex.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String BASE_URL = "http://api.example/";

    private static ApiService service;
    private static String serviceUrl;

    /**
     * The API service at baseUrl, or at the address in the system property api.base.url when it is
     * set. The service is made once for each address.
     */
    public static synchronized ApiService create(String baseUrl) {
        String url = System.getProperty("api.base.url", baseUrl);
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
