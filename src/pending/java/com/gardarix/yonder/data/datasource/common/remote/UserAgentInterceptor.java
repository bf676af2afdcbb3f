package com.gardarix.yonder.data.datasource.common.remote;

import app.contract.NameProvider;

import okhttp3.p_2;
import okhttp3.t_2;
import okhttp3.w_2;

/**
 * Adds fixed client headers to every request passing through the chain.
 */
public final class UserAgentInterceptor implements p_2 {

    public final NameProvider userAgentProvider;

    public UserAgentInterceptor(UserAgentProvider userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public final w_2 a(cj.f_2 chain) {
        t_2 request = chain.e;
        t_2.a_2 builder = new t_2.a_2(request);
        // The language header is always "en" and does not follow the device locale.
        builder.a("Platform-Type", "ANDROID");
        builder.a("Language", "en");
        builder.a("User-Agent", userAgentProvider.getName());
        return chain.c(builder.b());
    }
}
