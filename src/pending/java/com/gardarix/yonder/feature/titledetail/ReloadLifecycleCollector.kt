/*
 * Restarts reload event collection each time the fragment's view lifecycle reaches minActiveState,
 * and cancels it when the lifecycle falls below. Each restart uses a new ReloadEventCollector.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ReloadLifecycleCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val titleDetailFragment: TitleDetailFragment,
) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            ReloadEventCollector(titleDetailFragment).collect()
        }
    }
}
