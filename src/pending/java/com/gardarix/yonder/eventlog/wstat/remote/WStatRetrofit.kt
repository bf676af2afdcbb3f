package com.gardarix.yonder.eventlog.wstat.remote

import com.gardarix.yonder.data.datasource.common.remote.RemoteClientFactory
import app.eventlog.receiver.EventLogRepository
import okhttp3.OkHttpClient

class WStatRetrofit(
  cookieJar: RemoteClientFactory.Config,
  val repository: EventLogRepository,
) {
  /**
   * Passing this during construction is fine because the interceptor only reads repository when a
   * request runs, after construction finishes.
   */
  val httpClient: OkHttpClient =
    OkHttpClient
      .Builder()
      .cookieJar(cookieJar)
      .addInterceptor(UserAgentInterceptor(this))
      .build()

  /**
   * The service is built on first access, so the client is ready before it.
   */
  val wStatApiService: WStatApiService by lazy(WStatApiServiceInitializer(this))
}
