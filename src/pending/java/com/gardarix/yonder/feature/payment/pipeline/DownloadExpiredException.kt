/*
 * Runtime exception holding the purchase details of an expired download.
 */
package com.gardarix.yonder.feature.payment.pipeline

import df.DeviceRegistrationState

class DownloadExpiredException(
    val data: DeviceRegistrationState.PurchaseDetails
) : RuntimeException()
