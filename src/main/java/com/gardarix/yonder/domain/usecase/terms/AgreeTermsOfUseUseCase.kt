/*
 * Records agreement to the terms of use: the repository call returns a timestamp, which is copied
 * into the given registered user, saved to the session and returned.
 */
package com.gardarix.yonder.domain.usecase.terms

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.terms.TermsRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase

class AgreeTermsOfUseUseCase(
    private val repository: TermsRepositoryImpl,
) : SuspendableUseCase<AuthUser.RegisteredUser, Long>() {

    override suspend fun execute(user: AuthUser, parameters: AuthUser.RegisteredUser): Long {
        // 1. 약관 동의 API 호출
        val agreedTimeStamp = repository.agreeTermsOfUse(parameters)
        // 2. 유저 세션 정보 업데이트 (약관 동의 여부 저장)
        val updatedUser = when (parameters) {
            is AuthUser.RegisteredUser.EmailUser -> parameters.copy(termsAgreedAt = agreedTimeStamp)
            is AuthUser.RegisteredUser.SnsUser -> parameters.copy(termsAgreedAt = agreedTimeStamp)
            else -> parameters
        }

        // Reached only if the API call did not throw; subtypes matched by else are stored without
        // termsAgreedAt being set.
        authRepository.updateUserSession(updatedUser)
        return agreedTimeStamp
    }
}
