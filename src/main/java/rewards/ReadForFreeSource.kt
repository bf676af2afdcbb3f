/*
 * One suspending read of the daily unlock genres, and two paged streams: countdown deals, and
 * daily unlocks for an optional display id.
 */
package rewards

import androidx.paging.PagingData
import app.model.CountdownDealData
import app.model.DailyUnlock
import feature.genre.GenreState
import kotlinx.coroutines.flow.Flow

interface ReadForFreeSource {
    suspend fun getDailyUnlockGenreList(): List<GenreState>
    fun pagingCountdownDeal(): Flow<PagingData<CountdownDealData>>
    fun pagingDailyUnlock(displayId: Long?): Flow<PagingData<DailyUnlock>>
}
