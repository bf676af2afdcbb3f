/*
 * While the given fragment's view lifecycle is at least minActiveState, forwards each
 * reloadTriggerFlow value to observeUiStateBlock4, restarting collection whenever that state is
 * re-entered.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.launchObserveUiState3(
    rouletteFragment: PromotionRouletteFragment,
    minActiveState: Lifecycle.State,
    fragment: Fragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        rouletteFragment.viewModel.reloadTriggerFlow.collect {
            observeUiStateBlock4(rouletteFragment, it)
        }
    }
}
