package com.gardarix.yonder.feature.titledetail

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.titledetail.model.BottomSuspendedEpisodeUiState

internal suspend fun TitleDetailEpisodeListFragment.updateBottomSuspended(
    isSuspended: Boolean
) {
    // The bottom adapter shows either one suspended-episode item or nothing; false clears any
    // earlier item.
    if (isSuspended) {
        // The click reads titleNo when tapped, not when the item is built, and opens the
        // suspended list with it.
        val suspendedItem = BottomSuspendedEpisodeUiState(
            onClickEpisode = {
                findNavController().navigate(
                    resId = R.id.navigation_title_detail_suspended_list,
                    args = bundleOf(
                        "titleId" to titleNo
                    )
                )
            }
        )
/** @see com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment.bottomAdapter */
        bottomAdapter.value.submitNullableItem(suspendedItem)
    } else {
/** @see com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment.bottomAdapter */
        bottomAdapter.value.submitList(emptyList())
    }
}
