package com.gardarix.yonder.data.datasource.common.remote;

import okhttp3.p_2;
import okhttp3.t_2;
import okhttp3.w_2;

/**
 * Adds authorization headers to every outgoing request.
 */
public final class AuthInterceptor implements p_2 {

    public final SessionCookieJar sessionStore;
    public final String consumerKey;

    public AuthInterceptor(SessionCookieJar sessionStore) {
        this.sessionStore = sessionStore;
        this.consumerKey = "YOUR_CONSUMER_KEY";
    }

    @Override
    public final w_2 a(cj.f_2 chain) {
        t_2 request = chain.e;
        t_2.a_2 builder = new t_2.a_2(request);
        // A null domain yields the header "Bearer " followed by nothing, rather than omitting the
        // header.
        String domain = sessionStore.domain;
        builder.a("Authorization", "Bearer ".concat(domain == null ? "" : domain));
        builder.a("consumerKey", consumerKey);
        return chain.c(builder.b());
    }
}
