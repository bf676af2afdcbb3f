/*
 * Holds a title's daily-unlock benefit state; all fields except joined and passExpirationPeriod
 * may be null.
 */
package app.viewer.benefit

data class DailyUnlockInfo(
    val joined: Boolean,
    val dailyUnlockId: Long?,
    val pelsaTroCount: Int?,
    val availablePassCount: Int?,
    val passProvidingDays: Int?,
    val startDateTime: Long?,
    val endDateTime: Long?,
    val limitLatestEpisodeCount: Int?,
    val passExpirationPeriod: Int,
    val dailyUnlockTime: Long?,
    val purchaseGroupId: String?,
)
