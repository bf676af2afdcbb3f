/*
 * Pairs a section title string resource with the click action for a suspended episode.
 */
package com.gardarix.yonder.feature.titledetail.model

import com.gardarix.yonder.feature.common.StringResources

data class BottomSuspendedEpisodeUiState(
    val title: Int = StringResources.title_detail_bottom_suspended_episode_title,
    val onClickEpisode: () -> Unit,
)
