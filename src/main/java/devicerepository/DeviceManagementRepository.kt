/*
 * Registers this device, deregisters one by sequence number, and reads the registered device info,
 * each as a flow; the current device id is returned synchronously.
 */
package devicerepository

import device.model.RegisteredDeviceInfo
import kotlinx.coroutines.flow.Flow

interface DeviceManagementRepository {
    fun registerDevice(): Flow<RegisteredDeviceInfo>
    fun deregisterDevice(deviceSeq: Int): Flow<RegisteredDeviceInfo>
    fun getRegisteredDeviceInfo(): Flow<RegisteredDeviceInfo>
    fun getCurrentDeviceId(): String
}
