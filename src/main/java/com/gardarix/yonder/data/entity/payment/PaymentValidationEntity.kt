/*
 * Serializable record of the check on whether an episode can be paid for: coins owned versus
 * needed, pass and daily-unlock options, rent days and bundle offers.
 */
package com.gardarix.yonder.data.entity.payment

import com.gardarix.yonder.data.entity.common.PurchaseTypeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isPossiblePass is read and written under the isPossibleVoucher key. A missing pass flag,
 * purchase type or bundle list decodes as false, NONE or an empty list.
 */
@Serializable
data class PaymentValidationEntity(
    val episodeId: Long,
    val ownCoinCount: Long,
    val needCoinCount: Long,
    @SerialName("isPossibleVoucher")
    val isPossiblePass: Boolean = false,
    val isPossibleDailyUnlock: Boolean,
    val currentAvailablePurchaseType: PurchaseTypeEntity = PurchaseTypeEntity.NONE,
    val rentDays: Int,

    val purchaseBundleList: List<PurchaseBundleEntity> = emptyList(),

    val purchasePopupTooltip: PurchasePopupTooltip?,
)
