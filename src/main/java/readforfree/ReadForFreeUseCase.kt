/*
 * Turns a genre selection into a paged stream of daily unlocks from ReadForFreeSource.
 */
package readforfree

import androidx.paging.PagingData
import app.model.DailyUnlock
import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import feature.genre.GenreState
import kotlinx.coroutines.flow.Flow
import rewards.ReadForFreeSource

/**
 * The daily-unlock pager of the read-for-free screen (its view model names it PagingFactory):
 * one pager per selected genre, All reading every genre.
 */
class ReadForFreeUseCase(
    private val repository: ReadForFreeSource,
) : FlowUseCase<GenreState, PagingData<DailyUnlock>>() {
    /**
     * Any state that is not GenreState.Common passes a null genre id to the source.
     */
    override fun executeFlow(user: AuthUser, param: GenreState): Flow<PagingData<DailyUnlock>> =
        repository.pagingDailyUnlock((param as? GenreState.Common)?.genre?.id)

    /**
     * The name the view model calls; it goes through invoke with the genre as the param.
     */
    fun create(genre: GenreState): Flow<PagingData<DailyUnlock>> = invoke(genre)
}
