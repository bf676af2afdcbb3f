/*
 * Starts observeUiStateBlock2 whenever the given fragment's view lifecycle reaches minActiveState,
 * cancels it below that state, and suspends until that lifecycle is destroyed.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchObserveUiState2(
    rouletteFragment: PromotionRouletteFragment,
    minActiveState: Lifecycle.State,
    fragment: Fragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        observeUiStateBlock2(rouletteFragment)
    }
}
