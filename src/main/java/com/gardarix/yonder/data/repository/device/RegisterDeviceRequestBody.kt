/*
 * Serializable body carrying the hashed device key and display name for registration.
 */
package com.gardarix.yonder.data.repository.device

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequestBody(
    val deviceKey: String,
    val deviceName: String,
)
