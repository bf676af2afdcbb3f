/*
 * Pairs a shared countdown deal state with a click callback that takes a Long id. The secondary
 * constructor builds that state straight from CountdownDealData.
 */
package com.gardarix.yonder.feature.rewards.readforfree.model

import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState
import app.model.CountdownDealData

data class RewardCountdownDealUiState(
    val countdownDealUiState: CountdownDealUiState,
    val onClick: (Long) -> Unit
) {
    /**
     * The component type is always an empty string when built from CountdownDealData.
     */
    constructor(countdownDealData: CountdownDealData, onClick: (Long) -> Unit) : this(
        countdownDealUiState = CountdownDealUiState(
            countdownDealData = countdownDealData,
            componentType = "",
        ),
        onClick = onClick,
    )
}
