/*
 * Serializable record of one device, with a flag marking whether it is the current device.
 */
package com.gardarix.yonder.data.entity.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceEntity(
    val deviceSeq: Int,
    val deviceKey: String,
    val deviceName: String,
    val createdAt: Long,
    val isCurrentDevice: Boolean,
)
