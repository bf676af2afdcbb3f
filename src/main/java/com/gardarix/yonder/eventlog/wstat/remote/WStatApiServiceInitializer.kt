/*
 * Creates the WStat Retrofit service: the base URL from a new ServerConfigModule, the owner's HTTP
 * client, and a JSON converter over the shared Json instance.
 */
package com.gardarix.yonder.eventlog.wstat.remote

import com.gardarix.yonder.data.datasource.common.DefaultJsonProvider
import com.gardarix.yonder.data.datasource.common.remote.JsonConverterFactory
import di.ServerConfigModule
import retrofit2.Retrofit

/**
 * Builds the WStat service on the WStat client, against the API server's base URL setting.
 */
class WStatApiServiceInitializer(private val owner: WStatRetrofit) : () -> WstatApi {
    /**
     * Every call builds a new Retrofit and a new service, so a caller that wants one instance must
     * keep the result.
     */
    override fun invoke(): WstatApi =
        Retrofit.Builder()
            .baseUrl(ServerConfigModule().baseUrl())
            .client(owner.httpClient)
            .addConverterFactory(JsonConverterFactory(DefaultJsonProvider.json))
            .build()
            .create(WstatApi::class.java)
}
