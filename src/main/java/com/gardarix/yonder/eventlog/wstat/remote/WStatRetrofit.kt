/*
 * Holds one OkHttpClient that uses the given cookie jar and a User-Agent interceptor reading this
 * object's repository config; the API service is built lazily from this instance.
 */
package com.gardarix.yonder.eventlog.wstat.remote

import app.eventlog.receiver.EventLogRepository
import okhttp3.OkHttpClient

class WStatRetrofit(
  cookieJar: okhttp3.CookieJar,
  val repository: EventLogRepository,
) {
  val httpClient: OkHttpClient =
    OkHttpClient
      .Builder()
      .cookieJar(cookieJar)
      .addInterceptor(UserAgentInterceptor(this))
      .build()

  val wStatApiService: WstatApi by lazy(WStatApiServiceInitializer(this))
}
