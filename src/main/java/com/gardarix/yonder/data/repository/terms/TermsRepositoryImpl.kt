/*
 * Asks the remote API to record the registered user's terms-of-use agreement and returns the
 * agreement timestamp read from the unwrapped response entity.
 */
package com.gardarix.yonder.data.repository.terms

import network.api.NoAuthCookieApi
import auth.model.AuthUser
import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.terms.TermsAgreementEntity
import terms.TermsRepository

class TermsRepositoryImpl(
    private val api: NoAuthCookieApi,
) : TermsRepository {

    override suspend fun agreeTermsOfUse(registeredUser: AuthUser.RegisteredUser): Long {
        // The token is not sent on its own; it is embedded in a fixed key=value string.
        val response = api.getTermsAgreement("NEO_SES=${registeredUser.token}")
        val entity = response.unwrapResponse<TermsAgreementEntity>()
        return entity.termsAgreedAt
    }
}
