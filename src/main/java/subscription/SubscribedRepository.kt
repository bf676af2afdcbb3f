/*
 * Subscribed titles as a paged stream for one sort type, plus suspending subscribe calls for one
 * or many ids and an unsubscribe call for one.
 */
package subscription

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.model.Title as SubscribedContent

interface SubscribedRepository {
    fun getSubscribedContentPagingData(sortType: String): Flow<PagingData<SubscribedContent>>
    suspend fun subscribeTitle(titleId: Long)
    suspend fun subscribeTitles(titleIdList: List<Long>)
    suspend fun unsubscribeTitle(titleId: Long)
}
