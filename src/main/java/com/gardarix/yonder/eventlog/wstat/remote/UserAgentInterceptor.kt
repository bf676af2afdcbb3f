/*
 * Adds a User-Agent header to each outgoing request, but only when the repository config is a
 * WStatConfig whose userAgent is non-null; otherwise the request goes on unchanged.
 */
package com.gardarix.yonder.eventlog.wstat.remote

import okhttp3.Interceptor
import okhttp3.Response
import eventlog.wstat.WStatEventReceiverConfig as WStatConfig

class UserAgentInterceptor(
  private val retrofit: WStatRetrofit,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    val updatedRequest = request
      .newBuilder()
      .also { builder ->
        (retrofit.repository.config as? WStatConfig)
          ?.userAgent
          ?.let { builder.header("User-Agent", it) }
      }.build()

    return chain.proceed(updatedRequest)
  }
}
