/*
 * Redeems a code: execute passes the wrapped code string to the repository and returns the
 * CoinState it gives back, without using the authenticated user.
 */
package redeem

import app.coins.CoinState
import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.RedeemRepository

@RequiresLogin
class RedeemCodeUseCase(
    private val redeemRepository: RedeemRepository,
) : SuspendableUseCase<RedeemCodeUseCase.RedeemCode, CoinState>() {
    override suspend fun execute(
        authUser: AuthUser,
        input: RedeemCode,
    ): CoinState {
        input as RedeemCode
        return redeemRepository.getRedeemData(input.code)
    }

    data class RedeemCode(val code: String)
}
