package com.gardarix.yonder.feature.payment.pipeline

import com.gardarix.yonder.feature.common.pipeline.StatePipe
import df.DeviceRegistrationState

/**
 * permission denied exception
 */
class PermissionDeniedException(data: DeviceRegistrationState) : StatePipe.PipeCancelException(data)
