/*
 * Suspending calls keyed by title id: read a subscription proposal, and send an accept flag whose
 * outcome comes back as a Boolean.
 */
package repository

import viewer.SubscriptionProposalData

interface SubscriptionRepository {
    suspend fun getSubscriptionProposal(titleId: Long): SubscriptionProposalData
    suspend fun setProposalFeedback(titleId: Long, accept: Boolean): Boolean
}
