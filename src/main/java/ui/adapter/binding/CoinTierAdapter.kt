/*
 * Shows CoinTier items in a RecyclerView, inflating one PriceItemBinding per row and binding the
 * item plus a formatted description into it. Each row's buy button gets a MultiClickListener with
 * kind 0, which casts the adapter back to CoinTierAdapter and calls the constructor's onItemClick
 * with that row's item. List updates go through ListAdapter, with CoinTierDiffCallback deciding
 * which rows match and which changed.
 */
package ui.adapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.eldelin.CoinTier
import app.databinding.PriceItemBinding
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

/**
 * コインチケットリスト（アダプタ）バインディングクラス
 */
class CoinTierAdapter(
    val onItemClick: (CoinTier) -> Unit
) : ListAdapter<CoinTier, DataBindingViewHolder<PriceItemBinding>>(CoinTierDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<PriceItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PriceItemBinding.inflate(inflater, parent, false)

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<PriceItemBinding>,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.apply {
            setPriceInfo(item)
            // A positive bonusCount selects the bonus string with five arguments, units passed
            // twice. A bonusCount of 0 or less uses the plain string with only issueCount and
            // units, so bonusPhrase is not shown.
            if (item.bonusCount > 0) {
                setCoinName(root.context.getString(StringResources.eldelin_pricelist_description_with_bonus_phrase, item.issueCount, item.units, item.bonusCount, item.bonusPhrase, item.units))
            } else {
                setCoinName(root.context.getString(StringResources.eldelin_pricelist_description, item.issueCount, item.units))
            }

            // Kind 0 must match the 0 branch of MultiClickListener, which casts the adapter to
            // CoinTierAdapter and the item to CoinTier. The listener is set again on every bind,
            // so a recycled row carries its current item.
            buyButton.setOnClickListener(
                MultiClickListener(
                    kind = 0,
                    adapter = this@CoinTierAdapter,
                    item = item
                )
            )
        }
    }

    class CoinTierDiffCallback : DiffUtil.ItemCallback<CoinTier>() {
        override fun areItemsTheSame(
            oldItem: CoinTier,
            newItem: CoinTier
        ): Boolean {
            // Rows are matched by coinTicketId. Content is then compared with CoinTier's equals,
            // so any difference that equals detects rebinds the row.
            return oldItem.coinTicketId == newItem.coinTicketId
        }

        override fun areContentsTheSame(
            oldItem: CoinTier,
            newItem: CoinTier
        ): Boolean {
            return oldItem == newItem
        }
    }
}
