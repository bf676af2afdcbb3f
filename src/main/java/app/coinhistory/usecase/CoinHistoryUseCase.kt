/*
 * Turns a free-or-paid flag into a CoinType and returns the repository's paged coin purchase
 * history for that type as a Flow.
 */
package app.coinhistory.usecase

import auth.model.AuthUser
import androidx.paging.PagingData
import coin.CoinPurchaseHistoryData
import repository.CoinRepository
import com.gardarix.yonder.data.repository.account.HistoryRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import com.gardarix.yonder.domain.model.account.coinhistory.CoinType
import kotlinx.coroutines.flow.Flow

class CoinHistoryUseCase(repository: HistoryRepositoryImpl) :
    FlowUseCase<Boolean?, PagingData<CoinPurchaseHistoryData>>() {

    private val repository: CoinRepository = repository

    override fun executeFlow(user: AuthUser, params: Boolean?): Flow<PagingData<CoinPurchaseHistoryData>> {
        // params must be non-null: true selects FREE and false selects COST, and a null fails the
        // cast with an exception.
        val coinType = (params as Boolean).let { isFreeType ->
            if (isFreeType) CoinType.FREE else CoinType.COST
        }

        return repository.getCoinPurchaseHistory(coinType)
    }
}
