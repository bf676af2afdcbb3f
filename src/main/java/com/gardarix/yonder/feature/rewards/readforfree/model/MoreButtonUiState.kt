/*
 * The more button is hidden, or visible with the action to run when tapped.
 */
package com.gardarix.yonder.feature.rewards.readforfree.model

sealed class MoreButtonUiState {

    data class Visible(
        val onMore: () -> Unit,
    ): MoreButtonUiState()

    object Hidden: MoreButtonUiState()
}
