package com.gardarix.yonder.data.datasource.common.remote

import di.ServerConfig
import kotlinx.serialization.json.Json
import network.api.AuthApi
import network.api.DownloadApi
import network.api.NoAuthCookieApi
import network.api.PushApi
import network.api.UserDataApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The app's Retrofit services, all against the base URL of [serverConfig] (a setting, see
 * ServerConfigModule) and sharing one OkHttp client with the app's interceptors. Each service is
 * created on first use.
 */
class RetrofitApiServices(
    val authTokenStore: AuthTokenStore,
    oAuthHeaderInterceptor: OAuthHeaderInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    defaultHeaderInterceptor: DefaultHeaderInterceptor,
    val serverConfig: ServerConfig,
    json: Json,
) {
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(defaultHeaderInterceptor)
        .addInterceptor(oAuthHeaderInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(serverConfig.baseUrl)
        .client(client)
        .addConverterFactory(JsonConverterFactory(json))
        .build()

    val accountApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) }
    val readHistoryApi: UserDataApi by lazy { retrofit.create(UserDataApi::class.java) }
    val downloadApi: DownloadApi by lazy { retrofit.create(DownloadApi::class.java) }
    val pushApi: PushApi by lazy { retrofit.create(PushApi::class.java) }
    val termsApi: Lazy<NoAuthCookieApi> = lazy { retrofit.create(NoAuthCookieApi::class.java) }
}
