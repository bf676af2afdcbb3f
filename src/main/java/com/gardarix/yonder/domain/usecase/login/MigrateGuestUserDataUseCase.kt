/*
 * Moves a guest account's data onto the registered account of the current user. It takes the first
 * emitted guest user from authRepository and fails if there is none. It then requires a
 * RegisteredUser and passes both idNo values to the migration repository.
 */
package com.gardarix.yonder.domain.usecase.login

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import repository.GuestUserMigrationRepository
import kotlinx.coroutines.flow.first

class MigrateGuestUserDataUseCase(
    private val guestUserMigrationRepository: GuestUserMigrationRepository,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: Unit) {
        val guestUser = authRepository.getGuestUser().first()
            ?: throw IllegalStateException("guest user does not exist")

        // This check runs after the guest lookup, so a missing guest user is reported first, even
        // for an unregistered caller.
        if (user !is AuthUser.RegisteredUser) {
            throw IllegalStateException("current user is not a sns-user")
        }

        val snsUserIdNo = user.idNo
        guestUserMigrationRepository.migrate(
            oldUserIdNo = guestUser.idNo,
            newUserIdNo = snsUserIdNo,
        )
    }
}
