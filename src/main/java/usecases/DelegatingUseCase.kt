package usecases

import androidx.compose.runtime.l1_2
import auth.model.AuthUser
import repository.CoinRepository
import com.gardarix.yonder.data.datasource.common.remote.AuthManager
import com.gardarix.yonder.data.repository.account.HistoryRepositoryImpl
import com.gardarix.yonder.data.repository.common.AppConfigurationRepositoryImpl
import com.gardarix.yonder.data.repository.rewards.readforfree.ReadForFreeRepositoryImpl
import com.gardarix.yonder.data.repository.viewer.ViewerPreferencesHolder
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import domain.RecentRepository

// kind records which constructor was used and so which source the flow is read from.
class DelegatingUseCase : FlowUseCase<Any, Any?> {
    /**
     * Set once per constructor, from 0 to 5, and chooses both the cast applied to source and the
     * params type expected.
     */
    val kind: Int
    val source: Any

    constructor(source: HistoryRepositoryImpl) { kind = 0; this.source = source; }

    constructor(source: AppConfigurationRepositoryImpl) { kind = 1; this.source = source; }

    constructor(source: l1_2) { kind = 2; this.source = source; }

    constructor(recentRepository: RecentRepository) { kind = 3; this.source = recentRepository; }

    constructor(source: ReadForFreeRepositoryImpl) { kind = 4; this.source = source; }

    constructor(source: ViewerPreferencesHolder) { kind = 5; this.source = source; }

    /**
     * Kind 0 expects params to be a Number (a title id) and reads its usable pass count; every other
     * kind expects Unit, and the cast throws otherwise.
     */
    override fun executeFlow(user: AuthUser, params: Any): Flow<Any?> {
        return when (kind) {
            0 -> {
                val id = (params as Number).toLong()
                (this.source as CoinRepository).getUsablePassCount(id)
            }
            else -> createFlow(user, params as Unit)
        }
    }

    /**
     * Called only for kinds 1 to 5; any kind outside 1 to 4 falls through to the viewer
     * preferences coach-mark flow.
     */
    fun createFlow(user: AuthUser, params: Unit): Flow<Any?> {
        return when (kind) {
            1 -> (this.source as AppConfigurationRepositoryImpl).getConfiguration()
            // Reads field a of the held object and casts it to AuthManager, so that field must
            // hold one.
            2 -> ((this.source as l1_2).a as AuthManager).getUserMessageToken()
            // The recent list is keyed by the calling user's idNo.
            3 -> (this.source as RecentRepository).getPagedData(user.idNo)
            4 -> (this.source as ReadForFreeRepositoryImpl).pagingCountdownDeal()
            else -> (this.source as ViewerPreferencesHolder).preferencesFlow
        }
    }
}
