/*
 * Serves the title detail screen: title info and sorted, paged episodes per user, recommendations
 * with feedback, subscription changes, and whether the share tooltip was shown.
 */
package domain

import androidx.paging.PagingData
import app.titledetail.Episode
import app.titledetail.RecommendedTitleInfo
import app.titledetail.TitleDetailInfo
import kotlinx.coroutines.flow.Flow

interface TitleDetailRepository {
    suspend fun getRecommendedTitleInfo(titleNo: Long): RecommendedTitleInfo
    fun getTitleInfo(titleNo: Long, userIdNo: String): Flow<TitleDetailInfo>
    suspend fun sendRecommendedTitleInfoFeedback(titleNo: Long, recommendedTitleNo: Long, feedback: String)
    suspend fun subscribeTitle(titleNo: Long)
    suspend fun unsubscribeTitle(titleNo: Long)
    fun getEpisodeList(titleNo: Long, userIdNo: String, sorting: String): Flow<PagingData<Episode>>
    /**
     * Stores and reads one flag that is not keyed by title or user.
     */
    suspend fun saveShareTooltipShown()
    suspend fun hasShareTooltipShown(): Boolean
}
