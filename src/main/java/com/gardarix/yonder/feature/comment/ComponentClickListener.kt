/*
 * Routes a click to one of several handlers, chosen by the action code given at construction.
 * owner and value are cast to the types each code expects, so a mismatched pair throws a
 * ClassCastException only when the click happens. Codes 1 and 2 open the component's deep link
 * when there is one and log the click either way.
 */
package com.gardarix.yonder.feature.comment

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.gardarix.yonder.feature.viewer.R
import comment.Comment
import com.gardarix.yonder.domain.model.comment.CommentVoteStatus
import com.gardarix.yonder.feature.common.extension.openDeepLink
import com.gardarix.yonder.feature.home.logClick
import com.gardarix.yonder.feature.viewer.fragment.ViewerNavigationBarFragment
import titledetail.genre.TitleDetailGenreAdapter
import app.model.Genre
import app.home.uistate.Section

class ComponentClickListener(val action: Int, val owner: Any, val value: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Code 0 sends an antipathy vote for the comment, using the holder's adapter
                // position as read at click time, not at construction.
                val commentHolder = owner as CommentViewHolder
                commentHolder.onVoteClick(CommentVoteStatus.ANTIPATHY, value as Comment, commentHolder.absoluteAdapterPosition)
            }
            1 -> {
                val component = owner as Section.Genre
                val componentOrder = value as String
                // A null scheme URL skips navigation, but logClick below still runs with the given
                // order string.
                val deepLink = component.schemeUrl
                if (deepLink != null) v.openDeepLink(deepLink)

                v.logClick(component, componentOrder)
            }

            2 -> {
                val component = owner as Section.RankingModel
                val componentOrder = value as String
                val deepLink = component.schemeUrl
                if (deepLink != null) v.openDeepLink(deepLink)
                v.logClick(component, componentOrder)
            }

            // Code 3 forwards the genre to the adapter's item click handler.
            3 -> (owner as TitleDetailGenreAdapter).onItemClick(value as Genre)
            else -> {
                // Any other code, including negative ones, treats owner as a view, finds its
                // navigation controller and goes to settings with an empty bundle, then logs
                // through the fragment held in value.
                Navigation.findNavController(owner as View).navigate(R.id.action_composite_overlay_to_settings, Bundle())
                (value as ViewerNavigationBarFragment).logSettingClickEvent()
            }
        }
    }
}
