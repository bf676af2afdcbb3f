/*
 * Converts a promotion entity to the app model in one call. Each optional part is built only when
 * its join status is present, so a payload with neither status yields two nulls.
 */
package app.mapper

import app.viewer.benefit.DailyUnlockInfo
import app.viewer.benefit.GiftBoxInfo
import app.viewer.benefit.TitlePromotionInfo
import com.gardarix.yonder.data.entity.promotion.TitlePromotionInfoEntity

/**
 * Maps a title's promotion payload to the gift box and daily unlock info the title detail shows.
 */
object TitlePromotionInfoMapper {
    fun toModel(entity: TitlePromotionInfoEntity): TitlePromotionInfo = TitlePromotionInfo(
        giftBoxInfo = entity.giftBoxJoinStatus?.let {
            GiftBoxInfo(it.titleId, it.giftBoxId, it.voucherCount, it.voucherIssued)
        },
        dailyUnlockInfo = entity.dailyUnlockJoinStatus?.let {
            // The arguments are positional, so their order must match the parameters of
            // DailyUnlockInfo. Only passExpirationPeriod gets a fallback, 0 when it is null.
            DailyUnlockInfo(
                it.joined, it.dailyUnlockId, it.pelsaTroCount, it.availablePassCount, it.passProvidingDays,
                it.startedAt, it.endedAt, it.limitLatestEpisodeCount, it.passExpirationPeriod ?: 0,
                it.dailyUnlockTime, it.purchaseGroupId,
            )
        },
    )
}
