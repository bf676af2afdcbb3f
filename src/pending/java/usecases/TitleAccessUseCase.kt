package usecases

import auth.model.AuthUser
import repository.CoinRepository
import com.gardarix.yonder.data.repository.account.HistoryRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow

class TitleAccessUseCase(
    repository: HistoryRepositoryImpl,
) : FlowUseCase<TitleAccessUseCase.Params, FreePasses?>() {
    /**
     * The constructor takes the history repository but exposes it typed as CoinRepository, so
     * calls resolve through that interface.
     */
    val repository: CoinRepository = repository

     data class Params(
        val isOnlyUsable: Boolean,
        val titleId: Long?,
    )

    override fun executeFlow(
        user: AuthUser,
        params: Params,
    ): Flow<FreePasses?> {
        /**
         * Returns the repository's flow unchanged; the user argument is not used.
         */
        return repository.getPelsaTroHistory(params.isOnlyUsable, params.titleId)
    }
}
