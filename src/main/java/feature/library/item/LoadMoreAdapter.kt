/*
 * Supplies the footer row that a paging list shows while more items load. Each row inflates
 * ProgressIndicatorBinding into a LoadMoreViewHolder, and binding shows the indicator only during
 * loading.
 */
package feature.library.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.library.binding.ProgressIndicatorBinding

class LoadMoreAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        val viewHolder = holder as LoadMoreViewHolder
        // NotLoading and Error both hide the indicator, so a failed load shows no sign in this
        // row.
        viewHolder.binding.indicator.isVisible = loadState is LoadState.Loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val root = ProgressIndicatorBinding.inflate(layoutInflater, parent, false)

        return LoadMoreViewHolder(root)
    }
}
