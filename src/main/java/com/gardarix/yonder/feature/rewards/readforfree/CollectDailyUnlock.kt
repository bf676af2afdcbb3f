package com.gardarix.yonder.feature.rewards.readforfree

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReadForFreeFragment.collectDailyUnlock(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
) {
    // Collection restarts each time the view re-enters minActiveState and stops below it.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // collectLatest cancels handling of an older page set when a newer one arrives.
        viewModel.pagingDailyUnlock.collectLatest { pagingData ->
            dailyUnlockAdapter.submitData(pagingData)
        }
    }
}
