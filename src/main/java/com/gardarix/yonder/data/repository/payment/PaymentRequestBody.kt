/*
 * Serializable body for the purchase request; purchaseType defaults to NONE when it is not given.
 */
package com.gardarix.yonder.data.repository.payment

import com.gardarix.yonder.data.entity.common.PurchaseTypeEntity
import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequestBody(
    val episodeId: Long,
    val purchaseType: PurchaseTypeEntity = PurchaseTypeEntity.NONE,
    val bundleCount: Int
)
