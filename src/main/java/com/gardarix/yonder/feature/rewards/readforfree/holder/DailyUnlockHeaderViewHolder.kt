/*
 * Holds the title row of the daily unlock section and shows a genre menu for it. A caller passes
 * the genre list, the visible header state and the clicked view to onGenreMenuClick. Picking a
 * menu item hands that genre to the state's onGenreChanged callback and then dismisses the popup.
 */
package com.gardarix.yonder.feature.rewards.readforfree.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.unlock.TitleTextBinding
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import com.gardarix.yonder.feature.rewards.RewardsLayout
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockHeaderUiState
import feature.genre.GenreState

class DailyUnlockHeaderViewHolder private constructor(
    val binding: TitleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private fun inflate(parent: ViewGroup): TitleTextBinding {
            val inflater = LayoutInflater.from(parent.context)
            return TitleTextBinding.inflate(
                inflater,
                parent,
                false,
            )
        }
    }

    /**
     * Read once from itemView when the holder is built; the popup uses it as its context.
     */
    val context = itemView.context

    constructor(
        parent: ViewGroup,
    ) : this(inflate(parent))

    // Opens the genre popup anchored to the clicked view and reports the picked genre
    fun onGenreMenuClick(
        genreList: ArrayList<GenreState>,
        uiState: DailyUnlockHeaderUiState.Visible,
        view: View
    ) {
        // The dialog is dismissed only after onGenreChanged returns, so the callback runs while
        // the popup is still showing.
        PopupMenuDialog.run {
            show(
                context = context,
                anchorView = view,
                itemLayoutRes = RewardsLayout.item_daily_unlock_genre_menu,
                items = genreList,
                itemClickListener = { dialog, item ->
                    uiState.onGenreChanged(item)
                    dialog.dismissSafely()
                },
            )
        }
    }
}
