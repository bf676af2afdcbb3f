package dealrepository

import androidx.paging.PagingData
import app.countdown.model.CountdownDealListItemData
import kotlinx.coroutines.flow.Flow

interface CountdownDealPagingRepository {
    fun getCountdownDealPagingData(): Flow<PagingData<CountdownDealListItemData>>
}
