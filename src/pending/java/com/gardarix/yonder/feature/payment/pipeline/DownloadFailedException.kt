/*
 * Runtime exception for a failed download; its message prints the carried registration state.
 */
package com.gardarix.yonder.feature.payment.pipeline

import df.DeviceRegistrationState

class DownloadFailedException(
    val data: DeviceRegistrationState
) : RuntimeException() {
    override val message: String
        get() = "data: $data"
}
