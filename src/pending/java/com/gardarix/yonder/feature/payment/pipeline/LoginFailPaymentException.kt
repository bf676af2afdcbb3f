/*
 * Cancels a payment pipe after failed login, handing the registration state to
 * PipeCancelException.
 */
package com.gardarix.yonder.feature.payment.pipeline

import com.gardarix.yonder.feature.common.pipeline.StatePipe
import df.DeviceRegistrationState

class LoginFailPaymentException(
    data: DeviceRegistrationState
) : StatePipe.PipeCancelException(data)
