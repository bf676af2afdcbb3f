/*
 * Forwards an AppsFlyer deep-link value, which may be null, to the deep-link hint repository as a
 * suspendable use case.
 */
package com.gardarix.yonder.domain.usecase.deeplink

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.app.contract.conversion.DeepLinkHintRepository

/**
 * Updates AppsFlyer deep-link hint via [DeepLinkHintRepository.emitDeepLink].
 */
class UpdateAppsFlyerDeepLinkUseCase(
    private val deepLinkHintRepo: DeepLinkHintRepository,
) : SuspendableUseCase<String?, Unit>() {
    override suspend fun execute(
        user: AuthUser,
        parameters: String?,
    ) {
        // Null is passed on unchanged through emitDeepLink, and the user is not read.
        deepLinkHintRepo.emitDeepLink(parameters)
    }
}
