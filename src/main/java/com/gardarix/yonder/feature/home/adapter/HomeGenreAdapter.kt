/*
 * Shows genre items as thumbnail-with-text rows and reports taps through the onItemClick callback.
 * ListAdapter diffs each submitted list with GenreDiffCallback, so rows are matched across updates
 * by genreId.
 */
package com.gardarix.yonder.feature.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.home.databinding.ThumbnailTextBindingBase as ThumbnailTextBinding
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import app.home.uistate.HomeGenreUiState as GenreUiState

class HomeGenreAdapter(
    val onItemClick: (View, GenreUiState) -> Unit,
) : ListAdapter<GenreUiState, DataBindingViewHolder<ThumbnailTextBinding>>(GenreDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<ThumbnailTextBinding> {
        // attachToParent is false because RecyclerView adds the row itself, while passing the
        // parent still applies its layout params.
        val binding = ThumbnailTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ThumbnailTextBinding>,
        position: Int,
    ) {
        val item = getItem(position)
        holder.binding.item = item
        // The lambda captures this item, so it is replaced on every bind and a recycled row never
        // reports the item it showed before.
        holder.binding.root.setOnClickListener { view ->
            onItemClick(view, item)
        }
    }

    class GenreDiffCallback : DiffUtil.ItemCallback<GenreUiState>() {
        /**
         * Same genreId means the same row; areContentsTheSame then uses equals to decide whether
         * it needs rebinding.
         */
        override fun areItemsTheSame(
            oldItem: GenreUiState,
            newItem: GenreUiState,
        ): Boolean = oldItem.genreId == newItem.genreId

        override fun areContentsTheSame(
            oldItem: GenreUiState,
            newItem: GenreUiState,
        ): Boolean = oldItem == newItem
    }
}
