/*
 * Sends a feedback decision about a recommended title to the repository; the user argument is not
 * used and nothing is returned.
 */
package com.gardarix.yonder.domain.usecase.titledetail

import auth.model.AuthUser
import domain.TitleDetailRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase

class SendRecommendedTitleInfoFeedbackUseCase(
    private val repository: TitleDetailRepository,
) : SuspendableUseCase<SendRecommendedTitleInfoFeedbackUseCase.Parameter, Unit>() {

    override suspend fun execute(user: AuthUser, parameters: Parameter) {
        // Parameter names differ from the repository's: titleId becomes titleNo and seedTitleId
        // becomes recommendedTitleNo.
        repository.sendRecommendedTitleInfoFeedback(
            titleNo = parameters.titleId,
            recommendedTitleNo = parameters.seedTitleId,
            feedback = parameters.decision,
        )
    }

    data class Parameter(
        val titleId: Long,
        val seedTitleId: Long,
        val decision: String,
    )
}
