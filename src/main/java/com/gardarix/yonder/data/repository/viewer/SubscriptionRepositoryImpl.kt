/*
 * Gets a title's subscription proposal and sends the viewer's answer to it, both through
 * UserDataApi. Each reply is unwrapped into its entity and reduced to domain values. A proposal
 * becomes a flag and a message, and feedback becomes a Boolean.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.common.remote.unwrapResponse
import com.gardarix.yonder.data.entity.viewer.FeedbackTypeEntity
import com.gardarix.yonder.data.entity.viewer.SubscriptionProposalEntity
import com.gardarix.yonder.data.entity.viewer.SubscriptionProposalResultEntity
import repository.SubscriptionRepository
import network.api.UserDataApi
import viewer.SubscriptionProposalData

class SubscriptionRepositoryImpl(
    private val api: UserDataApi,
) : SubscriptionRepository {

    override suspend fun getSubscriptionProposal(titleId: Long): SubscriptionProposalData {
        // Only canPropose and proposalMessage are copied from the entity into the domain object.
        return api
            .getSubscriptionProposal(titleId)
            .unwrapResponse<SubscriptionProposalEntity>()
            .let { proposal ->
                SubscriptionProposalData(
                    canPropose = proposal.canPropose,
                    proposalMessage = proposal.proposalMessage,
                )
            }
    }

    override suspend fun setProposalFeedback(
        titleId: Long,
        accept: Boolean,
    ): Boolean {
        // accept true becomes ACCEPT and false becomes DENY.
        val body = SubscriptionProposalFeedbackRequestBody(
            feedbackType = if (accept) FeedbackTypeEntity.ACCEPT else FeedbackTypeEntity.DENY,
        )
        // The result is true only when the unwrapped reply's feedbackType is ACCEPT. So it follows
        // the reply, not the accept argument: a DENY request returns false, and so does any other
        // type.
        val adopted = api
            .setProposalFeedback(titleId, body)
            .unwrapResponse<SubscriptionProposalResultEntity>()
            .feedbackType == FeedbackTypeEntity.ACCEPT

        return adopted
    }
}
