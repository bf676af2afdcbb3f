/*
 * Runs the promotion mission snackbar collection only while the fragment's view lifecycle is at
 * least minActiveState. It cancels the collection when the lifecycle drops below that state and
 * builds a fresh collector each time it rises again.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SnackbarLifecycleCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val titleDetailFragment: TitleDetailFragment,
    private val snackBarSharedFlow: MutableSharedFlow<BaseTransientBottomBar<*>?>,
) {
    suspend fun collect() {
        // viewLifecycleOwner throws if the fragment has no view, and repeatOnLifecycle suspends
        // until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            PromotionMissionSnackbarCollector(snackBarSharedFlow, titleDetailFragment).collect()
        }
    }
}
