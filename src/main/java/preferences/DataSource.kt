/*
 * Reads and edits per-banner close counts through GlobalUserPreferences.
 */
package preferences

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The home front banners' close counts, kept per user in the global preferences. */
class DataSource(private val globalUserPreferences: GlobalUserPreferences) {

    /** Each entry is `[bannerId, closeCount]`; the counts are those of the user stored now. */
    fun getBannerCloseCountListFlow(userIdNo: String): Flow<List<List<Long>>?> =
        globalUserPreferences.closeCountFlow.map { counts ->
            counts?.map { (bannerId, count) -> listOf(bannerId, count.toLong()) }
        }

    /**
     * Hands the banner's close to GlobalUserPreferences.addCloseCount, which keeps the count.
     */
    suspend fun addBannerCloseCount(userIdNo: String, bannerId: Long) =
        globalUserPreferences.addCloseCount(userIdNo, bannerId)

    /**
     * Wraps the one banner id in a list because the preferences call removes a list of banners.
     */
    suspend fun removeBannerCloseCount(userId: String, bannerId: Long) =
        globalUserPreferences.removeBannerCloseCount(userId, listOf(bannerId))
}
