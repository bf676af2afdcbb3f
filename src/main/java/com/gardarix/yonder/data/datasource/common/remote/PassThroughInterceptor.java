/*
 * Implements ApiInterceptor by passing the unchanged request down the OkHttp chain and returning
 * the chain's response as it is.
 */
package com.gardarix.yonder.data.datasource.common.remote;

import okhttp3.Response;

public final class PassThroughInterceptor implements ApiInterceptor {

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        return chain.proceed(chain.request());
    }
}
