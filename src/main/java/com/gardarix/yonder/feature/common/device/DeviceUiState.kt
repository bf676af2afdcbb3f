/*
 * One device row: its key, name, seq, creation time, current-device flag and disconnect-button
 * visibility.
 */
package com.gardarix.yonder.feature.common.device

data class DeviceUiState(
    val deviceKey: String,
    val deviceName: String,
    val deviceSeq: Int,
    val createdAt: Long,
    val isCurrentDevice: Boolean,
    val disconnectButtonVisibility: Boolean,
)
