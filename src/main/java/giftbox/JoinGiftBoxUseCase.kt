/*
 * Wraps the repository's join call as a flow use case keyed by gift box id.
 */
package giftbox

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import repository.GiftBoxRepository
import pelsatro.PelsaTroResult as FreePassResult

/**
 * Joins the gift box with the given id and emits the free passes the server issued for it. A guest
 * gets SignUpRequiredException, which its screens answer with the login.
 */
@RequiresLogin
class JoinGiftBoxUseCase(
    private val giftBoxRepository: GiftBoxRepository,
) : FlowUseCase<Long, FreePassResult>() {
    /**
     * The user is not used; the id goes to the repository as it is, and the repository's flow is
     * returned unchanged.
     */
    override fun executeFlow(user: AuthUser, param: Long): Flow<FreePassResult> =
        giftBoxRepository.joinGiftBox(param)
}
