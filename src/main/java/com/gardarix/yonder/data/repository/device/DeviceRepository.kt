package com.gardarix.yonder.data.repository.device

/** The component code names the device id generator by this name. */
typealias DeviceRepository = DeviceIdGenerator
