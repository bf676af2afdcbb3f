package com.gardarix.yonder.data.repository.device

import android.content.Context

/** This device, as the network layer knows it. */
class DeviceRepository(val context: Context)
