/*
 * Tells DiffUtil how to compare episode rows, using the episode ID for identity and full equality
 * for content.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState

class TitleDetailItemDiffCallback : DiffUtil.ItemCallback<EpisodeUiState>() {
    /**
     * DiffUtil calls this only for pairs already matched by episode ID, so any other field
     * difference marks the row as changed.
     */
    override fun areContentsTheSame(oldItem: EpisodeUiState, newItem: EpisodeUiState): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: EpisodeUiState, newItem: EpisodeUiState): Boolean {
        return oldItem.episodeId == newItem.episodeId
    }


}
