package rewards

import feature.genre.GenreState

interface ReadForFreeSource {
    suspend fun getDailyUnlockGenreList(): List<GenreState>
    fun pagingCountdownDeal(): PagingCountdownDealFlow
    fun pagingDailyUnlock(displayId: Long?): PagingDailyUnlockFlow
}
