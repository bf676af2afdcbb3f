package app.coin.api

import com.gardarix.yonder.domain.usecase.common.DialogResult

/** The screen side of device registration, shown while a pipeline registers this device. */
interface DevicePresenter {
    /** Opens device management, where the user removes a device to make room for this one. */
    suspend fun requestDeviceRegistration()

    /** Asks whether to remove another device, the registered devices being at their limit. */
    suspend fun confirmDeviceRegistrationFull(): DialogResult<Unit>

    /** Tells that this device cannot be registered now. */
    suspend fun confirmDeviceRegistrationUnavailable(): DialogResult<Unit>
}
