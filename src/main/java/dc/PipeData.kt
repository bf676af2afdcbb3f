/*
 * Gives a paged stream of title models and marks the titles with the given numbers as purchased.
 */
package dc

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ya.TitleUiModel

interface PipeData {
    fun getPagingData(): Flow<PagingData<TitleUiModel>>
    suspend fun updatePurchased(titleNumbers: List<Long>)
}
