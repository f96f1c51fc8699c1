package com.ixvera.base.dao.factory;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.dao.filter.CustomGsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit创建工厂
 * <p>
 * The base URL is BasicsConfig.BASICS_CONFIG_HOST_URL unless the system property "ixvera.api.url"
 * names another server. Every request carries the saved login token as the "token" header.
 */
public class RetrofitFactory {

    private static final String API_URL_PROPERTY = "ixvera.api.url";

    /**
     * Shared so that all Retrofits built here use one connection pool and one dispatcher.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Built on each call, so a changed server address or a new login is picked up at once.
     */
    public static Retrofit getInstance(Context context) {
        // The application context is used so the preferences captured by the interceptor do not
        // hold on to an Activity.
        final SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(BasicsConfig.BASICS_CONFIG_SP_NAME, Context.MODE_PRIVATE);
        // newBuilder shares BASE_CLIENT's pool, dispatcher and timeouts while adding only this
        // client's interceptor.
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(chain -> {
                    // Read per request: the token saved at login is sent from the next request on.
                    String token = sp.getString(BasicsConfig.BASICS_CONFIG_SP_TOKEN_KEY, "");
                    Request request = chain.request();
                    // When logged out, no token header is sent at all, rather than an empty one.
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static String getBaseUrl() {
        // An override must be a full URL ending in "/", because Retrofit's baseUrl rejects a base
        // URL without a trailing slash.
        String url = System.getProperty(API_URL_PROPERTY);
        return TextUtils.isEmpty(url) ? BasicsConfig.BASICS_CONFIG_HOST_URL : url;
    }
}
