/*
 * Opens a popup menu at the sort label, listing every sort type's display text in declaration
 * order. Picking one dismisses the popup and writes the matching type into the view model.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.view.View
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import kotlinx.collections.immutable.toPersistentList

class SortTypeClickHandler(private val fragment: DownloadEpisodeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        PopupMenuDialog.show(
            context = fragment.requireContext(),
            anchorView = fragment.binding.sortTextView,
            items = DownloadEpisodeSortTypeUiState.values().map {
                fragment.requireContext().getString(it.stringRes)
            }.toPersistentList(),
            itemClickListener = { popupMenuDialog, item ->
                popupMenuDialog.dismissSafely()
                val sortType = fragment.requireContext().let { context ->
                    DownloadEpisodeSortTypeUiState.values().find { context.getString(it.stringRes) == item }
                }
                sortType?.run {
                    // The clicked text is mapped back by string equality, taking the first
                    // matching type. When nothing matches, the sort type stays unchanged.
                    fragment.viewModel.sortType.value = this
                }
            }
        )
    }
}
