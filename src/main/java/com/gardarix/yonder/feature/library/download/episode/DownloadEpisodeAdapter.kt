/*
 * Turns paged download-episode UI states into RecyclerView rows. onCreateViewHolder inflates a
 * DownloadEpisodeBinding2 and wraps it in a DownloadEpisodeBinding holder. onBindViewHolder casts
 * the holder back to that type and hands it the state at that position. DiffCallback lets paging
 * work out which rows changed between pages.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.library.binding.DownloadEpisodeBinding2

internal class DownloadEpisodeAdapter :
    PagingDataAdapter<DownloadEpisodeUiState, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DownloadEpisodeBinding).binding.setViewModel(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DownloadEpisodeBinding2.inflate(inflater, parent, false)
        return DownloadEpisodeBinding(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<DownloadEpisodeUiState>() {

        /**
         * Identity is titleId alone, so two states with the same titleId but different episodes
         * count as the same row.
         */
        override fun areItemsTheSame(
            oldItem: DownloadEpisodeUiState,
            newItem: DownloadEpisodeUiState
        ): Boolean = oldItem.titleId == newItem.titleId

        /**
         * Data-class equality covers only constructor properties, so a change to onRetry alone
         * does not trigger a rebind.
         */
        override fun areContentsTheSame(
            oldItem: DownloadEpisodeUiState,
            newItem: DownloadEpisodeUiState
        ): Boolean = oldItem == newItem
    }
}
