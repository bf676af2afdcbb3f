/*
 * Serializable device registration summary holding three counts, an isAddable flag and the
 * DeviceEntity records in results.
 */
package com.gardarix.yonder.data.entity.device

import kotlinx.serialization.Serializable

@Serializable
data class RegisteredDeviceInfoEntity(
    val possibleTotalCount: Int,
    val registeredCount: Int,
    val possibleDeleteCount: Int,
    val isAddable: Boolean,
    val results: List<DeviceEntity>,
)
