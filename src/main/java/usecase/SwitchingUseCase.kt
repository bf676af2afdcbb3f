/*
 * Wraps one of four repositories behind a single FlowUseCase with untyped input and output. The
 * public constructors limit the source to those four types, and the private one stores it as Any.
 * executeFlow checks the source's runtime type and casts the parameter to what that repository
 * expects; the cast's static type then chooses which execute overload makes the repository call
 * and returns its Flow.
 */
package usecase

import app.explore2.ExploreHomeDataSource
import auth.model.AuthUser
import com.gardarix.yonder.data.repository.account.HistoryRepositoryImpl
import com.gardarix.yonder.data.repository.explore.RemoteExploreHomeRepositoryImpl
import com.gardarix.yonder.data.repository.onboarding.OnBoardingRepositoryImpl
import com.gardarix.yonder.data.repository.rewards.giftbox.RemoteGiftBoxRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import repository.GiftBoxRepository
import kotlinx.coroutines.flow.Flow

class SwitchingUseCase private constructor(private val source: Any) : FlowUseCase<Any?, Any?>() {

    constructor(source: HistoryRepositoryImpl) : this(source as Any)

    constructor(source: RemoteExploreHomeRepositoryImpl) : this(source as Any)

    constructor(source: OnBoardingRepositoryImpl) : this(source as Any)

    constructor(source: RemoteGiftBoxRepositoryImpl) : this(source as Any)

    override fun executeFlow(user: AuthUser, parameter: Any?): Flow<*> = when (source) {
        is HistoryRepositoryImpl -> {
            // History and explore sources take a nullable Long, so null passes, but any other type
            // throws ClassCastException.
            val parameter = parameter as Long?
            execute(user, parameter)
        }
        is RemoteExploreHomeRepositoryImpl -> {
            val parameter = parameter as Long?
            execute(user, parameter)
        }
        is OnBoardingRepositoryImpl -> {
            // Onboarding and gift box sources take Unit, and a null or non-Unit parameter makes
            // this cast throw.
            val parameter = parameter as Unit
            execute(user, parameter)
        }
        else -> {
            val parameter = parameter as Unit
            execute(user, parameter)
        }
    }

    /**
     * The else branch assumes a RemoteExploreHomeRepositoryImpl is an ExploreHomeDataSource; the
     * parameter is passed on as the main genre id of the ranking.
     */
    private fun execute(user: AuthUser, parameter: Long?): Flow<*> = when (source) {
        is HistoryRepositoryImpl -> source.getChapterMeldeNex(parameter)
        else -> (source as ExploreHomeDataSource).getRankingTitles(parameter)
    }

    private fun execute(user: AuthUser, parameters: Unit): Flow<*> = when (source) {
        is OnBoardingRepositoryImpl -> source.getOnBoardingGenreGroup()
        else -> (source as GiftBoxRepository).getGiftBoxData()
    }
}
