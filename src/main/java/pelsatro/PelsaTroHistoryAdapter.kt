/*
 * Shows paged pass history rows and binds each item's title name and pass name. Both names are
 * wrapped in the expired string when the item's expireDate is at or before the current UTC time in
 * epoch milliseconds. The showExpired flag from the constructor is set on every bound row,
 * whatever the item. For diffing, rows are matched by issueDate and their contents are compared
 * with data-class equality.
 */
package pelsatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import app.databinding.PassHistoryBinding2
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import java.time.Clock
import java.time.Instant

class PelsaTroHistoryAdapter(
    private val showExpired: Boolean,
) : PagingDataAdapter<PelsaTroHistoryUiState, DataBindingViewHolder<PassHistoryBinding2>>(
    PelsaTroHistoryDiffCallback(),
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<PassHistoryBinding2> =
        DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                AccountLayoutIds.item_free_pass_history,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<PassHistoryBinding2>,
        position: Int,
    ) {
        // getItem returns null for placeholders while paging is loading, and then only the expired
        // flag is set.
        getItem(position)?.let { item ->
            with(holder.binding) {
                val context = root.context
                setPassInfo(item)
                val now = Clock.systemUTC().instant()
                val nowMillis =
                    try {
                        now.toEpochMilli()
                    } catch (e: ArithmeticException) {
                        // Clamp instants outside the millisecond range
                        if (now.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
                    }
                // The test is inclusive. Example: with expireDate 1000 and nowMillis 1000, the
                // pass counts as expired.
                val isPassExpired = item.expireDate <= nowMillis
                if (isPassExpired) {
                    // The same format string wraps both the title name and the pass name, each
                    // passed as its only argument.
                    val prefix = StringResources.purchase_history_expired
                    setExpiresText(context.getString(prefix, item.titleName))
                    setTitle(context.getString(prefix, item.passName))
                } else {
                    setExpiresText(item.titleName)
                    setTitle(item.passName)
                }
            }
        }
        holder.binding.setExpired(showExpired)
    }

    class PelsaTroHistoryDiffCallback : DiffUtil.ItemCallback<PelsaTroHistoryUiState>() {
        override fun areItemsTheSame(
            oldItem: PelsaTroHistoryUiState,
            newItem: PelsaTroHistoryUiState,
        ): Boolean = oldItem.issueDate == newItem.issueDate

        override fun areContentsTheSame(
            oldItem: PelsaTroHistoryUiState,
            newItem: PelsaTroHistoryUiState,
        ): Boolean = oldItem == newItem
    }
}
