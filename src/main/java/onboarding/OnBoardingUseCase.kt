/*
 * Wraps the onboarding repository as a FlowUseCase that takes no parameter.
 */
package onboarding

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.FlowUseCase
import com.gardarix.yonder.domain.repository.onboarding.OnBoardingRepository
import kotlinx.coroutines.flow.Flow

/**
 * The sub-genres the user picked on the onboarding screen; the flow fails when nothing was saved yet.
 */
class OnBoardingUseCase(
    private val onBoardingRepository: OnBoardingRepository,
) : FlowUseCase<Unit, UserOnBoardingData>() {
    /**
     * The signed-in user is not passed on; the repository decides whose data it reads.
     */
    override fun executeFlow(user: AuthUser, param: Unit): Flow<UserOnBoardingData> =
        onBoardingRepository.getUserOnBoardingData()
}
