package com.gardarix.yonder.data.datasource.common.remote

import api.ViewerApi
import com.gardarix.yonder.data.datasource.comment.CommentApi
import di.ServerConfig
import kotlinx.serialization.json.Json
import network.api.AuthApi
import network.api.DisplayApiService
import network.api.DownloadApi
import network.api.NoAuthCookieApi
import network.api.PaymentApiService
import network.api.PromotionApi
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
        .cookieJar(authTokenStore)
        .build()
        .also { authTokenStore.httpClient = it }

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(serverConfig.baseUrl)
        .client(client)
        .addConverterFactory(JsonConverterFactory(json))
        .build()

    val accountApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) }
    val readHistoryApi: UserDataApi by lazy { retrofit.create(UserDataApi::class.java) }
    val downloadApi: DownloadApi by lazy { retrofit.create(DownloadApi::class.java) }
    val pushApi: PushApi by lazy { retrofit.create(PushApi::class.java) }
    /** The push message log goes through the push service. */
    val serviceApi: PushApi get() = pushApi
    val contentApi: DisplayApiService by lazy { retrofit.create(DisplayApiService::class.java) }
    val memberApi: PaymentApiService by lazy { retrofit.create(PaymentApiService::class.java) }
    val commentApi: CommentApi by lazy { retrofit.create(CommentApi::class.java) }
    val viewerApi: ViewerApi by lazy { retrofit.create(ViewerApi::class.java) }
    val promotionApi: PromotionApi by lazy { retrofit.create(PromotionApi::class.java) }
    val termsApi: Lazy<NoAuthCookieApi> = lazy { retrofit.create(NoAuthCookieApi::class.java) }
}
