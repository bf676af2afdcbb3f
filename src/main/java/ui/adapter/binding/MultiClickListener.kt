/*
 * Dispatches a click by the integer kind, casting the generic adapter and item to the types that
 * kind expects. CoinTierAdapter uses kind 0, passing itself and its CoinTier. Other kinds pair
 * with other adapters, view holders or a plain lambda. A kind given mismatched types fails with
 * ClassCastException at click time.
 */
package ui.adapter.binding

import android.view.View
import app.eldelin.CoinTier
import app.databinding.UsablePassBinding
import app.home.uistate.Section
import comment.Comment
import com.gardarix.yonder.feature.comment.CommentViewHolder
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.extension.openDeepLink
import com.gardarix.yonder.feature.home.logClick
import com.gardarix.yonder.feature.rewards.giftbox.adapter.GiftBoxAdapter
import pelsatro.UsablePassAdapter
import giftbox.GiftBoxItem

/**
 * Class for referencing a Listener specific to the selected Item and the Adapter.
 */
class MultiClickListener<T : Any, K : Any>(
    private val kind: Int,
    private val adapter: T,
    private val item: K
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (adapter as CoinTierAdapter).onItemClick(item as CoinTier)
            // Passes the opposite of the checkbox's current state, so a click on an unchecked box
            // reports true. Here the item is the view holder, not a data item.
            1 -> (adapter as UsablePassAdapter).onToggle(!(item as DataBindingViewHolder<UsablePassBinding>).binding.checkBox.isChecked)
            // The adapter is cast again to read absoluteAdapterPosition, which is the holder's
            // position at the time of the click.
            2 -> (adapter as CommentViewHolder).onDeleteClick(
                (item as Comment).commentNo,
                (adapter as CommentViewHolder).absoluteAdapterPosition
            )
            // Kind 3 treats the adapter as a callback taking Any and passes it the item unchanged.
            3 -> (adapter as ((Any) -> Unit)).invoke(item)
            4 -> {
                adapter as Section.RecentOpen
                item as String
                adapter.schemeUrl?.let { v.openDeepLink(it) }
                v.logClick(component = adapter, componentOrder = item)
            }
            else -> (adapter as GiftBoxAdapter).onItemClick((item as GiftBoxItem).title)
        }
    }
}
