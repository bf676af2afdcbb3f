/*
 * Bundles the device rows, a deregister count, the footer state and the layout ViewState into one
 * value.
 */
package com.gardarix.yonder.feature.common.device

import com.gardarix.yonder.feature.common.view.ViewState

data class DeviceManagementUiState(
    val deviceList: List<DeviceUiState>,
    val possibleDeregisterCount: Int,
    val deviceManagementFooterUiState: DeviceFooterUiState,
    val layoutState: ViewState,
)
