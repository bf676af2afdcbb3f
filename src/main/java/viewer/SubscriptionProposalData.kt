/*
 * Pairs a canPropose flag with an optional proposalMessage string.
 */
package viewer

data class SubscriptionProposalData(
    val canPropose: Boolean,
    val proposalMessage: String?
)
