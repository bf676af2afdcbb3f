/*
 * Holds a proposal message and a callback that reports like or dislike feedback.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

data class ProposalUiState(
    val message: String,
    val onFeedback: (like: Boolean) -> Unit,
)
