/*
 * Handles a pick from the sort popup: it closes the dialog, maps the chosen label back to a sort
 * type, and hands that type to the view model.
 */
package com.gardarix.yonder.feature.library.subscribed

import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType

internal class SortItemSelectListener(
    private val fragment: SubscribedFragment,
) : (PopupMenuDialog<String>, String) -> Unit {

    override fun invoke(dialog: PopupMenuDialog<String>, item: String) {
        dialog.dismissSafely()
        // A label that matches no sort type is ignored, but the dialog is already dismissed by
        // then.
        val sortType = SubscribedSortType.fromLabel(fragment.requireContext(), item) ?: return

        fragment.subscribedViewModel.setSortType(sortType)
    }
}
