/*
 * Builds one shared OkHttpClient and Retrofit instance in a static initialiser, so the setup runs
 * once when the class is first used, and MyApplication's instance must exist by then. The client
 * keeps cookies through CookieJarImpl over a CookieStore built from the application instance. It
 * uses the TLS settings from SslFactory and times out connects and reads after 10 seconds.
 * getApiService returns a Retrofit proxy for ApiService backed by that client.
 */
package com.lormetor.yjt.net;

import com.lormetor.yjt.base.MyApplication;
import com.lormetor.yjt.net.cookie.CookieJarImpl;
import com.lormetor.yjt.net.cookie.store.CookieStore;
import com.lormetor.yjt.net.ssl.SslFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static OkHttpClient httpClient;
    private static Retrofit retrofit;

    static {
        CookieJarImpl cookieJar = new CookieJarImpl(new CookieStore(MyApplication.getInstance()));
        /*SSL证书相关*/
        SslFactory.SslSettings sslSettings = SslFactory.createSettings(null, null, null);
        httpClient = new OkHttpClient.Builder()
                // 每个请求原样重建后继续执行
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder().build());
                    }
                })
                .cookieJar(cookieJar)
                //配置https证书
                .sslSocketFactory(sslSettings.socketFactory, sslSettings.trustManager)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("yjt.baseUrl", "https://app.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static ApiService getApiService() {
        // Retrofit.create builds a new proxy on each call; every proxy shares the same client and
        // converter.
        return retrofit.create(ApiService.class);
    }

}
