package redeem

import auth.model.AuthUser
import auth.model.RequiresLogin
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.RedeemRepository

@RequiresLogin
class RedeemCodeUseCase(
    private val redeemRepository: RedeemRepository,
) : SuspendableUseCase() {
    override suspend fun execute(
        authUser: AuthUser,
        input: Any?,
    ): Result<RedeemResult> {
        // Any input other than a RedeemCode makes this cast throw ClassCastException before the
        // repository is reached.
        input as RedeemCode
        return redeemRepository.redeem(input.code)
    }

    data class RedeemCode(val code: String)
}
