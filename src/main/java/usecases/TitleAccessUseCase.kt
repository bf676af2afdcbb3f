/*
 * Exposes a user's paged PelsaTro history as a flow use case. Params choose usable-only entries
 * and an optional title id, and executeFlow passes both straight to the repository.
 */
package usecases

import auth.model.AuthUser
import repository.CoinRepository
import com.gardarix.yonder.data.repository.account.HistoryRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import com.gardarix.yonder.domain.model.account.PelsaTroHistory

class TitleAccessUseCase(
    repository: HistoryRepositoryImpl,
) : FlowUseCase<TitleAccessUseCase.Params, PagingData<PelsaTroHistory>>() {
    /**
     * Held as CoinRepository, so only that interface's methods are reachable here.
     */
    val repository: CoinRepository = repository

     data class Params(
        val isOnlyUsable: Boolean,
        val titleId: Long?,
    )

    override fun executeFlow(
        user: AuthUser,
        params: Params,
    ): Flow<PagingData<PelsaTroHistory>> {
        return repository.getPelsaTroHistory(params.isOnlyUsable, params.titleId)
    }
}
