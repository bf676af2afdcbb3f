package com.gardarix.yonder.data.datasource.common.remote;

import okhttp3.w_2;

/**
 * No-op interceptor that forwards the request unchanged.
 */
public final class PassThroughInterceptor implements ApiInterceptor {

    @Override
    public final w_2 a(cj.f_2 chain) {
        return chain.c(chain.e);
    }
}
