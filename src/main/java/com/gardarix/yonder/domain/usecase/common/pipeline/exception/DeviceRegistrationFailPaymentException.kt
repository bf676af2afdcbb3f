/*
 * Exception thrown when a device cannot be registered; its message includes the device info.
 */
package com.gardarix.yonder.domain.usecase.common.pipeline.exception

import device.model.RegisteredDeviceInfo

class DeviceRegistrationFailPaymentException(deviceInfo: RegisteredDeviceInfo) :
    Exception("DeviceRegistrationStatePipe failed. deviceInfo: $deviceInfo")
