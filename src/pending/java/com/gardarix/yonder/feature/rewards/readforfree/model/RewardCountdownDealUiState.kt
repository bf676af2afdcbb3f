package com.gardarix.yonder.feature.rewards.readforfree.model

import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState
import app.model.CountdownDealData

/**
 * Wraps the shared countdown deal state with a click callback that takes an id.
 */
data class RewardCountdownDealUiState(
    val countdownDealUiState: CountdownDealUiState,
    val onClick: (Long) -> Unit
) {
    /**
     * Creator note is always an empty string when built from CountdownDealData.
     */
    constructor(countdownDealData: CountdownDealData, onClick: (Long) -> Unit) : this(
        countdownDealUiState = CountdownDealUiState(
            countdownDealData = countdownDealData,
            creatorNote = "",
        ),
        onClick = onClick,
    )
}
