package com.gardarix.yonder.domain.usecase.deleteaccount

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

/**
 * Use case for deleting the account; hands the current user to the auth repository.
 */
class DeleteAccountUseCase : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: Unit,
    ) {
        // The user is handed to the auth repository as is, and the Unit parameter is ignored.
        authRepository.updateUser(user)
    }
}
