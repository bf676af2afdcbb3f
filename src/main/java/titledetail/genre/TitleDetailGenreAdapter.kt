/*
 * Shows a list of genres in a RecyclerView. Each row is a data-bound view that gets its Genre as
 * the model and reports taps through onItemClick. ListAdapter diffs each submitted list off the
 * main thread, using DiffCallback to match items and compare contents.
 */
package titledetail.genre

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.model.Genre
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import titledetail.databinding.BannerBindingImpl as ItemTitleDetailGenreBinding

class TitleDetailGenreAdapter(
    val onItemClick: (Genre) -> Unit
) : ListAdapter<Genre, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder always returns a DataBindingViewHolder
        // of this binding type. Any added view type would need its own check here.
        val binding = (holder as DataBindingViewHolder<ItemTitleDetailGenreBinding>).binding
        val titleGenre = getItem(position)
        binding.setModel(titleGenre)
        // Each bind sets a new listener in place of the old one, so a recycled row reports the
        // genre it shows now.
        binding.root.setOnClickListener {
            onItemClick.invoke(titleGenre)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        val binding = ItemTitleDetailGenreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<Genre>() {
        override fun areItemsTheSame(oldItem: Genre, newItem: Genre): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Genre, newItem: Genre): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
