package rewards

import com.gardarix.yonder.data.repository.rewards.readforfree.PagingCountdownDealFlow
import com.gardarix.yonder.data.repository.rewards.readforfree.PagingDailyUnlockFlow
import feature.genre.GenreState

interface ReadForFreeSource {
    suspend fun getDailyUnlockGenreList(): List<GenreState>
    fun pagingCountdownDeal(): PagingCountdownDealFlow
    fun pagingDailyUnlock(displayId: Long?): PagingDailyUnlockFlow
}
