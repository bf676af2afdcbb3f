/*
 * Reads the store's token again for every request and attaches it as a bearer header.
 */
package com.gardarix.yonder.data.datasource.common.remote

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the stored access token as a bearer `Authorization` header when there is one. */
class OAuthHeaderInterceptor(private val authTokenStore: AuthTokenStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored token, the request goes out untouched and has no Authorization header.
        val token = authTokenStore.token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
