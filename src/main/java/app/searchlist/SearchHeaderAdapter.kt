/*
 * Gives a RecyclerView exactly one header row, inflated from item_search_word_header, whose retry
 * button runs the onRetryClick lambda passed at construction. The view holder also receives this
 * lambda, but it is onBindViewHolder that attaches it to the button.
 */
package app.searchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.search.SearchLayoutIds
import search.databinding.ItemSearchWordHeaderBinding

class SearchHeaderAdapter(
    val onRetryClick: () -> Unit,
) : RecyclerView.Adapter<SearchHeaderViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SearchHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val binding = DataBindingUtil.inflate<ItemSearchWordHeaderBinding>(
            inflater,
            SearchLayoutIds.item_search_word_header,
            parent,
            false
        )

        return SearchHeaderViewHolder(
            binding = binding,
            onRetryClick = onRetryClick
        )
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: SearchHeaderViewHolder, position: Int) {
        holder.binding.retryButton.setOnClickListener {
            onRetryClick()
        }
    }
}
