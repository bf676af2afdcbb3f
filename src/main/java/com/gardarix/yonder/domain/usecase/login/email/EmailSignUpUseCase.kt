/*
 * Sends an email sign-up straight to authRepository without looking at the current user.
 * EmailSignUpParams carries the address, password and nickname.
 */
package com.gardarix.yonder.domain.usecase.login.email

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase

class EmailSignUpUseCase : SuspendableUseCase<EmailSignUpUseCase.EmailSignUpParams, Unit>() {
    override suspend fun execute(user: AuthUser, parameters: EmailSignUpParams) {
        authRepository.emailSignUp(
            email = parameters.emailAddress,
            password = parameters.password,
            nickname = parameters.nickname,
        )
    }

    /**
     * Plain holder whose fields map one-to-one onto emailSignUp's named arguments.
     */
    class EmailSignUpParams(
        val emailAddress: String,
        val password: String,
        val nickname: String,
    )
}
