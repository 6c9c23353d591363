/*
 * Builds, once per process, the Retrofit instance that the service interfaces are created from.
 * The OkHttp client logs full request and response bodies and stamps fixed Accept and User-Agent
 * headers on each call. Gson parses dates with a numeric zone offset, and the RxJava call adapter
 * lets services return rx Observables.
 */
package com.garbera.polymer.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private Retrofit retrofit;

    private ApiClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order added, so the logging interceptor sees each request before
        // the header interceptor adds its two headers. Only the connect timeout is set; read and
        // write keep OkHttp defaults.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new Interceptor() {
                    // 为每个请求加上 Accept 和 User-Agent 头
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        return chain.proceed(chain.request()
                                .newBuilder()
                                .header("Accept", "application/vnd.example.client+json")
                                .header("User-Agent", "SampleClient Android")
                                .build());
                    }
                });
        // The trailing Z expects an offset such as +0800 on every date string.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // The polymer.api.url system property overrides the base URL, and the relative paths in
        // the service annotations resolve against it.
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(System.getProperty("polymer.api.url", "http://203.0.113.10:55556/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE on the first getInstance call, exactly once, without explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }
}
