package com.gardarix.yonder.data.datasource.common.remote

import com.gardarix.yonder.data.repository.device.DeviceRepository

/**
 * Holds the signed-in user's access token for the requests of this process; the login and
 * guest-join flows set it, logout clears it.
 */
class AuthTokenStore(val deviceRepository: DeviceRepository) {
    @Volatile
    var token: String? = null
}
