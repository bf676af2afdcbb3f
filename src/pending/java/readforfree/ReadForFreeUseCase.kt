package readforfree

import androidx.paging.PagingData
import app.model.DailyUnlock
import auth.model.AuthUser
import com.gardarix.yonder.data.repository.rewards.readforfree.ReadForFreeRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import feature.genre.GenreState
import kotlinx.coroutines.flow.Flow

/** Pages the daily unlock titles of the chosen genre; "all genres" pages without a display id. */
class ReadForFreeUseCase(
    private val repository: ReadForFreeRepositoryImpl,
) : FlowUseCase<GenreState, PagingData<DailyUnlock>>() {

    override fun executeFlow(user: AuthUser, param: GenreState): Flow<PagingData<DailyUnlock>> =
        repository.pagingDailyUnlock((param as? GenreState.Common)?.genre?.id)

    fun create(genre: GenreState): Flow<PagingData<DailyUnlock>> = invoke(genre)
}
