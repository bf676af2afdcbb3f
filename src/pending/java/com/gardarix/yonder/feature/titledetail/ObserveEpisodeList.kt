/*
 * Feeds the episode list's paged data into the fragment, restarting collection each time the
 * receiver's view lifecycle reaches minActiveState and cancelling it when that lifecycle drops
 * below it.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun Fragment.observeEpisodeList(
    fragment: TitleDetailEpisodeListFragment,
    minActiveState: Lifecycle.State,
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    fragment.getListViewModel()
        .pagedEpisodes
        .collectLatest { pagingData ->
            fragment.submitEpisodes(pagingData)
        }
}
