package feature.library.item

import androidx.recyclerview.widget.RecyclerView
import app.library.binding.ProgressIndicatorBinding

/**
 * The paging footer row of [LoadMoreAdapter]; keeps its binding so the adapter can show or hide the
 * indicator.
 */
class LoadMoreViewHolder(val binding: ProgressIndicatorBinding) : RecyclerView.ViewHolder(binding.root)
