/*
 * Holds one episode's payment record as a serializable value: its payment number, purchase type,
 * right type and optional right start and end times.
 */
package com.gardarix.yonder.data.entity.payment

import com.gardarix.yonder.data.entity.common.PurchaseTypeEntity
import com.gardarix.yonder.data.entity.common.RightTypeEntity
import kotlinx.serialization.Serializable

/**
 * When purchaseType is missing from decoded data, it falls back to NONE.
 */
@Serializable
data class PaymentEntity(
    val episodeId: Long,
    val paymentNo: Long,
    val purchaseType: PurchaseTypeEntity = PurchaseTypeEntity.NONE,
    val rightType: RightTypeEntity,
    val rightStartDateTime: Long?,
    val rightEndDateTime: Long?,
)
