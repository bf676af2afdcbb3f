/*
 * Shows SpecialCoinTier items as image rows in a RecyclerView, each bound through
 * ImageItemBinding. Tapping a row's image goes through HomeItemClickListener with kind 0. That
 * listener casts back to this adapter and calls the constructor's onItemClick with the row's item.
 * Updates are diffed by SpecialCoinTierDiffCallback.
 */
package ui.adapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.eldelin.SpecialCoinTier
import app.databinding.ImageItemBinding
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder

/**
 * コインチケットリスト（アダプタ）バインディングクラス
 */
class SpecialCoinTierAdapter(
    val onItemClick: (SpecialCoinTier) -> Unit
) : ListAdapter<SpecialCoinTier, DataBindingViewHolder<ImageItemBinding>>(SpecialCoinTierDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ImageItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageItemBinding.inflate(inflater, parent, false)

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ImageItemBinding>,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.apply {
            setItem(item)
            // Kind 0 has to match HomeItemClickListener's SpecialCoinTierAdapter branch. The
            // listener is rebuilt on every bind, so a recycled row never keeps an old item.
            imageView.setOnClickListener(HomeItemClickListener(0, this@SpecialCoinTierAdapter, item))
        }
    }

    class SpecialCoinTierDiffCallback : DiffUtil.ItemCallback<SpecialCoinTier>() {
        override fun areItemsTheSame(
            oldItem: SpecialCoinTier,
            newItem: SpecialCoinTier
        ): Boolean {
            // Rows are identified by bannerUrl, so two tiers with the same banner count as the
            // same row and are only compared for content.
            return oldItem.bannerUrl == newItem.bannerUrl
        }

        override fun areContentsTheSame(
            oldItem: SpecialCoinTier,
            newItem: SpecialCoinTier
        ): Boolean {
            return oldItem == newItem
        }
    }
}
