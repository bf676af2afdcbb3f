/*
 * Keeps one lazily built adapter, shared by every caller, that inflates the same suspended-episode
 * item layout for each bottom row.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.titledetail.model.BottomSuspendedEpisodeUiState

internal val bottomAdapter: DataBindingListAdapter<BottomSuspendedEpisodeUiState> by lazy {
        DataBindingListAdapter<BottomSuspendedEpisodeUiState>(
        { R.layout.item_title_detail_bottom_suspended_episode },
    )
}
