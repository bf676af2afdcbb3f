/*
 * Adds the standard headers in an OkHttp interceptor, but only to requests whose URL text starts
 * with the configured base URL.
 */
package com.gardarix.yonder.data.datasource.common.remote

import di.ServerConfig
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every API request carries: the JSON accept type and the user's language. */
class DefaultHeaderInterceptor(private val serverConfig: ServerConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a plain string prefix test, so any other URL goes out unchanged, including one
        // that differs only in scheme.
        if (!request.url.toString().startsWith(serverConfig.baseUrl)) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build(),
        )
    }
}
