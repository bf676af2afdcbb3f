/*
 * Cancels a download pipe step, handing the registration state to PipeCancelException.
 */
package com.gardarix.yonder.feature.payment.pipeline

import com.gardarix.yonder.feature.common.pipeline.StatePipe
import df.DeviceRegistrationState

class DownloadCancelException(data: DeviceRegistrationState) : StatePipe.PipeCancelException(data)
