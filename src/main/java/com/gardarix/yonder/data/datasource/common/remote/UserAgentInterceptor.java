/*
 * Adds three headers to every outgoing OkHttp request: a fixed platform type, a fixed language,
 * and a user agent read from the provider on each call.
 */
package com.gardarix.yonder.data.datasource.common.remote;

import app.contract.NameProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final NameProvider userAgentProvider;

    public UserAgentInterceptor(UserAgentProvider userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already carries one of these
        // header names goes out with two values for it.
        builder.addHeader("Platform-Type", "ANDROID");
        builder.addHeader("Language", "en");
        builder.addHeader("User-Agent", userAgentProvider.getName());
        return chain.proceed(builder.build());
    }
}
