package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.f1_2

internal suspend inline fun TitleDetailFragment.launchErrorStates(
    minActiveState: Lifecycle.State,
    snackBarSharedFlow: f1_2<String>,
) {
    // Uses the view lifecycle rather than the fragment's, so snackbar collection stops when the
    // view is destroyed, even if the fragment remains.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectErrorStates(snackBarSharedFlow)
    }
}
