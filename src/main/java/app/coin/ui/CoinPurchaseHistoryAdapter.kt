/*
 * Shows paged coin history rows in a RecyclerView, each row held by a DataBindingViewHolder around
 * an inflated CoinInfoBinding. On bind it hands the row's state to the binding and picks a label:
 * the event name, or a reward string, for free coins; a fixed string for expired free coins;
 * otherwise a purchased or canceled sentence that wraps a coin count description. The diff
 * callback matches rows by purchaseNo and redraws a matched row when any constructor field
 * differs.
 */
package app.coin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardarix.yonder.domain.model.account.coinhistory.CoinType
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import app.databinding.CoinInfoBinding

class CoinPurchaseHistoryAdapter :
    PagingDataAdapter<CoinPurchaseHistoryUiState, DataBindingViewHolder<CoinInfoBinding>>(
        CoinPurchaseHistoryDiffCallback()
    ) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<CoinInfoBinding>, position: Int) {
        // PagingDataAdapter gives null for a placeholder whose page isn't loaded yet, and the
        // binding is then left as it was.
        val history = getItem(position) ?: return

        with(holder.binding) {
            val context = root.context
            coinInfo = history

            label = when (history.coinType) {
                CoinType.FREE -> history.eventName
                    ?: context.getString(StringResources.coin_history_event_reward)

                CoinType.FREE_COIN_EXPIRED ->
                    context.getString(StringResources.coin_history_free_coin_expired)

                else -> {
                    // With a bonus, such as issueCount 100 and bonusCount 10, the format gets 100,
                    // 10 and units; without one it gets only issueCount and units.
                    val coinName = if (history.hasBonusCoin) {
                        context.getString(
                            StringResources.coin_history_coin_description_with_bonus,
                            history.issueCount,
                            history.bonusCount,
                            history.units
                        )
                    } else {
                        context.getString(
                            StringResources.coin_history_coin_description,
                            history.issueCount,
                            history.units
                        )
                    }

                    // A set refundedAt marks the row canceled, so a refunded purchase shows the
                    // canceled wording instead of purchased.
                    val coinDescription = when {
                        history.isCanceled -> context.getString(
                            StringResources.coin_history_canceled,
                            coinName
                        )

                        else -> context.getString(
                            StringResources.coin_history_purchased,
                            coinName
                        )
                    }

                    coinDescription
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<CoinInfoBinding> {
        val inflater = LayoutInflater.from(parent.context)

        val binding = CoinInfoBinding.inflate(inflater, parent, false)

        return DataBindingViewHolder(binding)
    }

    class CoinPurchaseHistoryDiffCallback : DiffUtil.ItemCallback<CoinPurchaseHistoryUiState>() {
        override fun areItemsTheSame(
            oldItem: CoinPurchaseHistoryUiState,
            newItem: CoinPurchaseHistoryUiState
        ): Boolean {
            // The purchase number identifies the record, so the same purchase keeps its row when
            // pages reload.
            return oldItem.purchaseNo == newItem.purchaseNo
        }

        override fun areContentsTheSame(
            oldItem: CoinPurchaseHistoryUiState,
            newItem: CoinPurchaseHistoryUiState
        ): Boolean {
            // Data class equality compares every constructor field, so any changed value triggers
            // a rebind.
            return oldItem == newItem
        }
    }
}
