/*
 * Routes a click to one of several handlers chosen by the integer kind. The adapter and item are
 * typed only generically and are cast inside onClick. The caller must pair kind with matching
 * types. For example, SpecialCoinTierAdapter passes kind 0, itself and a SpecialCoinTier, which
 * leads back to its own onItemClick. A mismatched pair is not caught at construction and fails
 * with ClassCastException only when the view is clicked.
 */
package ui.adapter.binding

import android.view.View
import app.eldelin.SpecialCoinTier
import app.explore3.ExploreTitleUiState
import app.home.uistate.HomeGenreUiState
import app.home.uistate.Section
import comment.Comment
import com.gardarix.yonder.feature.comment.CommentViewHolder
import com.gardarix.yonder.feature.common.extension.openDeepLink
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem
import com.gardarix.yonder.feature.explore.RankingTitleViewHolder
import com.gardarix.yonder.feature.home.adapter.HomeGenreAdapter
import com.gardarix.yonder.feature.home.logClick

/**
 * 個別指定する時に必要な Adapter と SelectedItem 参照離散型Listenerクラス.
 */
class HomeItemClickListener<T : Any, K : Any>(
    private val kind: Int,
    private val adapter: T,
    private val item: K
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Only kinds 0 to 4 have their own branches. Every other value, including negatives, falls
        // through to the FreeBenefitItem branch.
        when (kind) {
            0 -> (adapter as SpecialCoinTierAdapter).onItemClick(item as SpecialCoinTier)
            1 -> CommentViewHolder.showMoreActions(
                holder = adapter as CommentViewHolder,
                comment = item as Comment,
                moreActionsButton = view
            )
            2 -> (adapter as RankingTitleViewHolder).onClickTitle((item as ExploreTitleUiState).title)
            3 -> (adapter as HomeGenreAdapter).onItemClick(view, item as HomeGenreUiState)
            // The bare casts smart-cast adapter and item for the rest of the block, so schemeUrl
            // and the String component order are read from the typed values.
            4 -> {
                adapter as Section.CountdownDeal
                item as String

                adapter.schemeUrl?.let { view.openDeepLink(it) }
                // The click is logged after the deep link attempt and is logged even when
                // schemeUrl is null.
                view.logClick(component = adapter, componentOrder = item)
            }
            else -> {
                adapter as FreeBenefitItem
                item as String

                // schemeUrl is opened as a deep link. When it is null, nothing opens, but the
                // click is still logged.
                adapter.schemeUrl?.let { view.openDeepLink(it) }
                view.logClick(component = adapter, componentOrder = item)
            }
        }
    }
}
