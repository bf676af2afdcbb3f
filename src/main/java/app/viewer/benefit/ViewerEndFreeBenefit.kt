package app.viewer.benefit

/**
 * Both parts are nullable, so either the gift box or the next-episode message may be absent.
 */
data class ViewerEndFreeBenefit(
    val giftBoxInfo: GiftBoxInfo?,
    val freeBenefitMessageForNextEpisode: FreeBenefitMessage?,
)
