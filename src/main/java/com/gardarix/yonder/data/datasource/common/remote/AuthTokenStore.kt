package com.gardarix.yonder.data.datasource.common.remote

import com.gardarix.yonder.data.repository.device.DeviceRepository
import okhttp3.OkHttpClient

/**
 * Holds the signed-in user's access token for the requests of this process; the login and
 * guest-join flows set it, logout clears it.
 */
class AuthTokenStore(val deviceRepository: DeviceRepository) : SessionCookieJar() {
    /** The bearer token sent with each request: the one set here, else the current user's. */
    @Volatile
    var token: String? = null
        get() = field ?: domain

    /** The client the Retrofit services use, once they are built. */
    @Volatile
    var httpClient: OkHttpClient? = null
}
