package repository

import app.countdown.model.CountdownDealListItemData
import app.model.Paging

interface CountdownDealListRepository {
    suspend fun getCountdownDealList(offset: Int, limit: Int): Paging<CountdownDealListItemData>
}
