package mapper

import com.gardarix.yonder.data.entity.device.RegisteredDeviceInfoEntity
import device.model.Device
import device.model.RegisteredDeviceInfo

/** The server's registered devices as the app's model. */
fun RegisteredDeviceInfoEntity.toRegisteredDeviceInfo() = RegisteredDeviceInfo(
    possibleTotalCount = possibleTotalCount,
    registeredCount = registeredCount,
    possibleDeleteCount = possibleDeleteCount,
    isAddable = isAddable,
    deviceList = results.map { Device(it.deviceSeq, it.deviceKey, it.deviceName, it.createdAt, it.isCurrentDevice) },
)
