/*
 * Registers, deregisters and looks up this device through AuthApi. Every request is keyed by the
 * hashed device id, which is computed on first use and then reused for the life of the instance.
 * Each operation returns a cold flow that sends one request when collected, unwraps the response
 * and maps it to RegisteredDeviceInfo. It emits that value once. An ApiError from the request is
 * rethrown as a device-specific domain exception.
 */
package com.gardarix.yonder.data.repository.device

import android.os.Build
import network.api.AuthApi
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.device.DeviceDeregisterException
import com.gardarix.yonder.domain.exception.device.DeviceRegisterException
import com.gardarix.yonder.domain.exception.device.ExceedDeviceDeregisterCountException
import com.gardarix.yonder.domain.exception.device.GetDeviceInfoException
import device.model.RegisteredDeviceInfo
import devicerepository.DeviceManagementRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.toRegisteredDeviceInfo

class DeviceManagementRepositoryImpl @Inject constructor(
    private val remoteDataSource: AuthApi,
    private val deviceIdGenerator: DeviceIdGenerator,
) : DeviceManagementRepository {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers share one generated
     * id.
     */
    private val _currentDeviceId: Lazy<String> = lazy {
        deviceIdGenerator.generateDeviceId()
    }

    override fun registerDevice(): Flow<RegisteredDeviceInfo> {
        // The request body is built when the flow is created, not when it is collected
        val requestBody = RegisterDeviceRequestBody(
            deviceKey = _currentDeviceId.value,
            deviceName = "${Build.BRAND} ${Build.MODEL}",
        )
        return flow {
            try {
                val response = remoteDataSource.registerDevice(requestBody).unwrapResponse()
                emit(response.toRegisteredDeviceInfo())
            } catch (e: ApiError) {
                throw DeviceRegisterException(e.errorMessage)
            }
        }
    }

    override fun deregisterDevice(deviceSeq: Int): Flow<RegisteredDeviceInfo> = flow {
        try {
            val response = remoteDataSource.unregisterDevice(
                deviceSeq,
                _currentDeviceId.value,
            ).unwrapResponse()

            emit(response.toRegisteredDeviceInfo())
        } catch (e: ApiError) {
            // Only error code 9999 becomes ExceedDeviceDeregisterCountException; every other
            // ApiError code becomes DeviceDeregisterException.
            if (e.errorCode == 9999) {
                throw ExceedDeviceDeregisterCountException(e.errorMessage)
            } else {
                throw DeviceDeregisterException(e.errorMessage)
            }
        }
    }

    override fun getRegisteredDeviceInfo(): Flow<RegisteredDeviceInfo> = flow {
        try {
            val response = remoteDataSource.getDevices(
                _currentDeviceId.value,
            ).unwrapResponse()
            emit(response.toRegisteredDeviceInfo())
        } catch (e: ApiError) {
            throw GetDeviceInfoException(e.errorMessage)
        }
    }

    /**
     * The first call here may trigger the hash computation.
     */
    override fun getCurrentDeviceId(): String = _currentDeviceId.value

    /** The device id the promotion calls send, under the name the promotion use cases call. */
    fun getTitleName(): String = getCurrentDeviceId()
}
