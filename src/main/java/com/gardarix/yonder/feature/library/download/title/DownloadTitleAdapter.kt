/*
 * Shows paged download titles in a RecyclerView through data binding. Rows are matched by title id
 * and redrawn only when their state differs. Each bound row gets its state as view model, and a
 * root click calls that state's content callback with the item and its position.
 */
package com.gardarix.yonder.feature.library.download.title

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.library.binding.DownloadTitleItemBindingBase
import com.gardarix.yonder.feature.library.LibraryLayouts

class DownloadTitleAdapter :
    PagingDataAdapter<DownloadTitleUiState, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<DownloadTitleUiState>() {
            override fun areItemsTheSame(
                oldItem: DownloadTitleUiState,
                newItem: DownloadTitleUiState
            ): Boolean {
                // Rows with the same titleId count as one item, so changes to it update the row in
                // place.
                return oldItem.titleId == newItem.titleId
            }

            override fun areContentsTheSame(
                oldItem: DownloadTitleUiState,
                newItem: DownloadTitleUiState
            ): Boolean {
                // content is declared outside the constructor, so a new callback on its own
                // triggers no rebind.
                return oldItem == newItem
            }
        }
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadTitleBinding(DataBindingUtil.inflate<DownloadTitleItemBindingBase>(LayoutInflater.from(parent.context), LibraryLayouts.item_download_title, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = getItem(position)
        val binding = (holder as DownloadTitleBinding).binding
        binding.setViewModel(title)
        binding.root.setOnClickListener {
            // getItem can return null for placeholders, and then the click does nothing.
            title?.let { it.content?.invoke(it, position) }
        }
        binding.executePendingBindings()
    }
}
