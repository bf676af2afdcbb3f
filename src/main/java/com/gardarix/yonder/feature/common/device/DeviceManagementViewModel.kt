/*
 * Holds the device-management screen state and rebuilds it from the results of three use-case
 * flows. Each public action launches a coroutine in viewModelScope that collects one flow. A
 * result with data replaces the whole state through asUiState, and a failure is sent as a
 * Throwable on a channel that callers read through events. Only the refresh keeps its job, so a
 * new refresh cancels the old one. Register and deregister collections run on their own, and
 * whichever emission arrives last sets the state.
 */
package com.gardarix.yonder.feature.common.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.getError
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceInfoUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDeviceTokenUseCase
import com.gardarix.yonder.domain.usecase.device.ObserveDevicesUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.feature.common.view.ViewState
import device.model.RegisteredDeviceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class DeviceManagementViewModel(
    private val getRegisteredDeviceInfoUseCase: ObserveDeviceTokenUseCase,
    private val registerDeviceUseCase: ObserveDeviceInfoUseCase,
    private val deregisterDeviceUseCase: ObserveDevicesUseCase,
    observeAuthStateUseCase: ObserveAuthStateUseCase
) : ViewModel() {

    /**
     * Starts with no devices, a deregister count of zero, a footer built from false and
     * HiddenState, and keeps these until the first result with data arrives.
     */
    private val _uiState: MutableStateFlow<DeviceManagementUiState> =
        MutableStateFlow(
            DeviceManagementUiState(
                deviceList = emptyList(),
                possibleDeregisterCount = 0,
                deviceManagementFooterUiState = DeviceFooterUiState(false),
                layoutState = ViewState.HiddenState
            )
        )
    val state: StateFlow<DeviceManagementUiState> = _uiState.asStateFlow()
    val uiState: MutableStateFlow<DeviceManagementUiState> get() = _uiState

    /**
     * BUFFERED capacity lets errors queue while nothing collects, and receiveAsFlow hands each
     * error to only one collector rather than to all of them.
     */
    private val _events = Channel<Throwable>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * Kept so that the next refresh can cancel this collection.
     */
    private var refreshJob: Job? = null


    init {
        refreshDeviceList()
    }

    fun refreshDeviceList() {
        // Cancelling first stops two refresh collections from writing _uiState at the same time.
        refreshJob?.cancel()
        refreshJob = this.viewModelScope.launch {
            // collectLatest cancels the handling of an older emission when a newer one arrives,
            // for example while send is suspended.
            getRegisteredDeviceInfoUseCase.createFlow(Unit).collectLatest {
                if (it.hasData()) {
                    it.getDataOrNull()?.let { registeredDeviceInfo ->
                        _uiState.value = registeredDeviceInfo.asUiState()
                    }
                } else {
                    // A result with no data and a null error is dropped without any event.
                    it.getError()?.let { error -> _events.send(error) }
                }
            }
        }
    }

    fun registerDevice() {
        viewModelScope.launch {
            registerDeviceUseCase.createFlow(Unit).collectLatest {
                if (it.hasData()) {
                    // This uses getDataOrThrow, so there is no null check here, unlike in the
                    // refresh.
                    _uiState.value = it.getDataOrThrow().asUiState()
                } else {
                    it.getError()?.let { error -> _events.send(error) }
                }
            }
        }
    }

    /**
     * deviceSeq is passed as the flow's parameter, and each result with data replaces the whole
     * state.
     */
    fun deregisterDevice(deviceSeq: Int) {
        viewModelScope.launch {
            deregisterDeviceUseCase.createFlow(deviceSeq).collectLatest {
                if (it.hasData()) {
                    _uiState.value = it.getDataOrThrow().asUiState()
                } else {
                    it.getError()?.let { error -> _events.send(error) }
                }
            }
        }
    }

    private fun RegisteredDeviceInfo.asUiState(): DeviceManagementUiState {
        return DeviceManagementUiState(
            deviceList = deviceList.map {
                // The button shows only for a device that is not the current one when canDelete is
                // true, so a current device always gets false.
                DeviceUiState(
                    deviceKey = it.deviceKey,
                    deviceName = it.deviceName,
                    deviceSeq = it.deviceSeq,
                    createdAt = it.createdAt,
                    isCurrentDevice = it.isCurrentDevice,
                    disconnectButtonVisibility = (it.isCurrentDevice.not() && canDelete)
                )
            },
            possibleDeregisterCount = possibleDeleteCount,
            deviceManagementFooterUiState = DeviceFooterUiState(
                isAddable
            ),
            layoutState = when (deviceList.isEmpty()) {
                // An empty device list gives ShownState and any non-empty list gives HiddenState,
                // so zero devices gives ShownState.
                true -> ViewState.ShownState
                false -> ViewState.HiddenState
            }
        )
    }

}
