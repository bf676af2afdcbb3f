package repository

import viewer.EndViewData

interface EndViewRepository {
    suspend fun getData(episodeId: Long): EndViewData
}
