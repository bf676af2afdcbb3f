/*
 * Adds an Authorization header and a consumerKey header to each outgoing OkHttp request, then
 * passes the request down the chain and returns its response.
 */
package com.gardarix.yonder.data.datasource.common.remote;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    public final SessionCookieJar sessionStore;
    public final String consumerKey;

    public AuthInterceptor(SessionCookieJar sessionStore) {
        this.sessionStore = sessionStore;
        // The consumer key is set once at construction and sent unchanged with every request.
        this.consumerKey = "YOUR_CONSUMER_KEY";
    }

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String domain = sessionStore.getDomain();
        // The bearer value is read from sessionStore.getDomain() on each request, so later changes
        // in the store apply to the next request. When getDomain() returns null, only the Bearer
        // prefix and its trailing space are sent.
        builder.addHeader("Authorization", "Bearer ".concat(domain == null ? "" : domain));
        builder.addHeader("consumerKey", consumerKey);
        return chain.proceed(builder.build());
    }
}
