/*
 * Shows string headings as list rows, one data-bound text row per string. ListAdapter diffs each
 * submitted list with DiffItemCallback before updating rows, so the strings are the only state.
 */
package purchasehistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import app.databinding.TextTitleBinding as ItemSpecificTitleChapterMeldeNexHeaderBinding

class ChapterUnlockHeaderAdapter :
    ListAdapter<String, RecyclerView.ViewHolder>(DiffItemCallback<String>()) {
    /**
     * All rows share one text layout, and attachToParent is false because RecyclerView adds the
     * view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemSpecificTitleChapterMeldeNexHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder.
        holder as DataBindingViewHolder<*>
        (holder.binding as ItemSpecificTitleChapterMeldeNexHeaderBinding).setText(getItem(position))
    }
}
