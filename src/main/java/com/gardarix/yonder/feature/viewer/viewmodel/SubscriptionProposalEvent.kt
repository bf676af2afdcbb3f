/*
 * Pairs the proposal text with its answer callback, and onResult only forwards the Boolean. As a
 * data class, its equality also compares the lambda, by reference.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

/**
 * A subscription proposal to show in the viewer. onResultClick takes the reader's answer: true
 * subscribes the title, false only sends the feedback.
 */
data class SubscriptionProposalEvent(
    val message: String,
    val onResultClick: (Boolean) -> Unit,
) {
    fun onResult(accept: Boolean) = onResultClick(accept)
}

/** The dialog actions name the same proposal under this name. */
typealias SubscriptionProposal = SubscriptionProposalEvent
