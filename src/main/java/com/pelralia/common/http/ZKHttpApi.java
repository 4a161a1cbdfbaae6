/*
 * Builds one OkHttp client and one Retrofit instance lazily inside the enum singleton. Both
 * getters are synchronized, so concurrent first calls build each only once. The interceptor reads
 * the stored session on every request, so a login or logout applies without rebuilding the client.
 * The proxy switch is read only when the client is built.
 */
package com.pelralia.common.http;

import android.text.TextUtils;

import com.pelralia.common.constant.ZKConstant;
import com.pelralia.common.utils.ZKSpUtil;

import java.net.Proxy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services of the backend at ZKConstant.ZKHost.APP_HOST. Each request carries the
 * session as its Cookie header: the session the developer screen stored as "devSid" when set, else
 * the stored "sid" (both "sid=<token>"). Proxies are bypassed unless "proxies_allowed" was switched on before the first call.
 * The uploads share the same client.
 */
public enum ZKHttpApi {
    INSTANCE;

    private OkHttpClient client;
    private Retrofit retrofit;

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(chain -> {
                String devSid = ZKSpUtil.getInstance().getStringValue("devSid");
                // An empty devSid falls back to sid. When both are empty, no Cookie header is
                // added.
                String cookie = TextUtils.isEmpty(devSid) ? ZKSpUtil.getInstance().getStringValue("sid") : devSid;
                Request request = chain.request();
                if (!TextUtils.isEmpty(cookie)) {
                    // header replaces any Cookie value the call already set.
                    request = request.newBuilder().header("Cookie", cookie).build();
                }
                return chain.proceed(request);
            });
            if (!ZKSpUtil.getInstance().getBooleanValue("proxies_allowed")) {
                builder.proxy(Proxy.NO_PROXY);
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Retrofit needs the base URL to end with "/". Each call creates a new service proxy, so
     * callers may keep the one they get.
     */
    public synchronized <T> T getApi(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ZKConstant.ZKHost.APP_HOST)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
