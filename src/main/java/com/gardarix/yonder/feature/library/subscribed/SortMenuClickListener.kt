/*
 * Opens the sort popup anchored to the sort-type text, listing one localized label per sort type;
 * a pick goes to SortItemSelectListener.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.view.View
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType

internal class SortMenuClickListener(
    private val fragment: SubscribedFragment,
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        PopupMenuDialog.show(
            context = fragment.requireContext(),
            anchorView = fragment.binding.textViewSortType,
            items = SubscribedSortType.values().map { fragment.requireContext().getString(it.stringRes) },
            itemClickListener = SortItemSelectListener(fragment),
        )
    }
}
