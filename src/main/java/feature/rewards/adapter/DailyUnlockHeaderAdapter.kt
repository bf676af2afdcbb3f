/*
 * Binds the daily unlock header from DailyUnlockHeaderUiState items. A Visible state sets the
 * title text to the selected genre's name, or to a string resource when All is selected. It also
 * makes the title open the holder's genre menu. That menu gets the full genre list, the state
 * itself and the tapped view.
 */
package feature.rewards.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import feature.genre.GenreState
import com.gardarix.yonder.feature.rewards.RewardsLayout
import com.gardarix.yonder.feature.rewards.readforfree.holder.DailyUnlockHeaderViewHolder
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockHeaderUiState

internal class DailyUnlockHeaderAdapter() : ListAdapter<Any, RecyclerView.ViewHolder>(DiffItemCallback()) {
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DailyUnlockHeaderViewHolder
        // The nullable cast lets a null item through. It then fails the Visible check and the row
        // stays unbound.
        val uiState = getItem(position) as DailyUnlockHeaderUiState?

        if (uiState is DailyUnlockHeaderUiState.Visible) {
            // All is placed first, ahead of the supplied genres; the genre menu offers this list.
            val genreList = ArrayList<GenreState>().apply {
                add(GenreState.All)
                // For example, a supplied list of two genres gives a menu of three entries, with
                // All at index 0.
                addAll(uiState.genreList)
            }

            viewHolder.binding.also { binding ->
                val genreName = when (uiState.selected) {
                    is GenreState.All -> {
                        viewHolder.context.getString(StringResources.read_for_free_daily_unlock_all_genre)
                    }

                    is GenreState.Common -> {
                        // A Common selection shows its own Genre name rather than a resource
                        // string.
                        uiState.selected.genre.name
                    }
                }

                binding.titleText.text = genreName
                // Tapping the title opens the genre menu.
                binding.titleText.setOnClickListener { view -> viewHolder.onGenreMenuClick(genreList, uiState, view) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DailyUnlockHeaderViewHolder(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return RewardsLayout.item_daily_unlock_header
    }
}
