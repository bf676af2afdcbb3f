/*
 * Groups OkHttp interceptors under one subtype without adding any method to Interceptor.
 */
package com.gardarix.yonder.data.datasource.common.remote;

import okhttp3.Interceptor;

public interface ApiInterceptor extends Interceptor {
}
