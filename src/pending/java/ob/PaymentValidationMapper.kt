package ob

import app.mapper.FontColorReplaceMapper
import app.mapper.PurchaseTypeMapper
import com.gardarix.yonder.data.entity.payment.PaymentValidationEntity
import payment.PaymentValidation

/** What buying the episode takes: the coins owned and needed, the ways open and the bundles. */
fun toPaymentValidation(entity: PaymentValidationEntity, titleId: Long): PaymentValidation =
    PaymentValidation(
        titleId = titleId,
        episodeId = entity.episodeId,
        ownCoinCount = entity.ownCoinCount,
        needCoinCount = entity.needCoinCount,
        isPossiblePass = entity.isPossiblePass,
        isPossibleDailyUnlock = entity.isPossibleDailyUnlock,
        currentAvailablePurchaseType = PurchaseTypeMapper.toPurchaseType(entity.currentAvailablePurchaseType),
        rentDays = entity.rentDays,
        purchaseBundleList = entity.purchaseBundleList.map {
            PaymentValidation.PurchaseBundle(it.episodeCount, it.needCoinCount)
        },
        purchasePopupTooltip = entity.purchasePopupTooltip?.let { FontColorReplaceMapper.toModel(it.styledText) },
    )
