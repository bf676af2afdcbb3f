package app.viewer.benefit

/**
 * Combines a title's optional gift box data with its optional daily unlock data.
 */
data class TitlePromotionInfo(
    val giftBoxInfo: GiftBoxInfo?,
    val dailyUnlockInfo: DailyUnlockInfo?,
)
