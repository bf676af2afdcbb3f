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
        // collectLatest cancels handling of an older result when a newer one arrives; results that
        // are neither Success nor Error are ignored.
        viewModel.pagingDailyUnlock.collectLatest { dataResult ->
            when (dataResult) {
                is DataResult.Success -> dailyUnlockAdapter.submitData(dataResult.data)
                is DataResult.Error -> handleSignUpError(dataResult.throwable)
                else -> Unit
            }
        }
    }
}
