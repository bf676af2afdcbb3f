/*
 * Turns paged purchase-history entries into list rows, each inflated from one data-bound layout
 * and filled with a title and subtitle built from a ChapterMeldeNexUiState. The title picks a
 * bundle, rented or owned string, then wraps it in a cancelled string when the purchase was
 * canceled. The subtitle picks a coin or pass plural by purchase type. showPurchaseDetail is fixed
 * at construction and set as every row's enabled flag. DiffCallback lets paging updates keep rows
 * keyed by purchase date.
 */
package purchasehistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import app.databinding.PassInfoBinding as ItemChapterMeldeNexBinding

class ChapterMeldeNexAdapter(
    private val showPurchaseDetail: Boolean
) : PagingDataAdapter<ChapterMeldeNexUiState, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Every view type gets the same layout, and attachToParent is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChapterMeldeNexBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only while onCreateViewHolder stays the sole source of holders; any
        // other holder type throws ClassCastException here.
        holder as DataBindingViewHolder<*>
        // getItem gives null for a placeholder that is not loaded yet, and such a row keeps
        // whatever it last showed.
        getItem(position)?.let { info ->
            val binding = holder.binding as ItemChapterMeldeNexBinding
            with(binding.root.resources) {
                binding.enabled = showPurchaseDetail
                binding.info = info
                // A null episode number becomes an empty string and a null count becomes 0, so a
                // bundle with no count reads as 0 episodes.
                val episodeNo = info.episodeNo.orEmpty()
                val episodeCount = info.episodeCount ?: 0
                // The bundle check comes first, so a bundle's title ignores whether it was lent.
                val titleText = if (info.isBundle) {
                    getString(StringResources.purchase_history_bundle_purchase, episodeCount)
                } else {
                    if (info.rightType == RightType.LEND) {
                        getString(StringResources.purchase_history_single_purchase_rented, episodeNo)
                    } else {
                        getString(StringResources.purchase_history_single_purchase_owned, episodeNo)
                    }
                }.let {
                    // The chosen title is the format argument, so a canceled owned episode shows
                    // the owned text inside the cancelled text.
                    if (info.isCanceled) {
                        getString(StringResources.purchase_history_cancelled, it)
                    } else {
                        it
                    }
                }
                binding.title = titleText
                // purchaseUseCount is passed twice: once to pick the plural form and once to
                // print, so 1 selects the singular form and shows 1.
                binding.subtitle = getQuantityString(
                    if (info.purchaseType == PurchaseType.COIN) {
                        StringIds.common_text_number_of_coins
                    } else {
                        StringIds.common_text_number_of_passes
                    },
                    info.purchaseUseCount, info.purchaseUseCount,
                )
            }
        }
    }

    // Items are identified by their purchase date.
    class DiffCallback : DiffUtil.ItemCallback<ChapterMeldeNexUiState>() {
        override fun areItemsTheSame(
            oldItem: ChapterMeldeNexUiState,
            newItem: ChapterMeldeNexUiState
        ): Boolean {
            return oldItem.purchaseDate == newItem.purchaseDate
        }

        override fun areContentsTheSame(
            oldItem: ChapterMeldeNexUiState,
            newItem: ChapterMeldeNexUiState
        ): Boolean {
            // Data-class equality compares all eleven fields, so a change to any of them rebinds
            // the row.
            return oldItem == newItem
        }

    }
}
