/*
 * Shows the title detail popup menu at the end of the title bar's menu button, and ShowMenuHandler
 * handles the item the user selects.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.Gravity
import android.view.View
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.ArrayRes
import com.gardarix.yonder.feature.common.dialog.PopupMenuDialog
import utils.orFalse

internal class PopupMenuClickHandler(
    private val fragment: TitleDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        PopupMenuDialog.show(
            context = fragment.requireContext(),
            anchorView = fragment.binding.titleBar.menuButton,
            gravity = Gravity.END,
            menuItems = fragment.resources.getStringArray(
                if (fragment.titleDetailViewModel.titleDetailInfoUiState.value.getDataOrNull()?.isServiceClosed().orFalse()) {
                    ArrayRes.title_detail_popup_menu_items_on_suspended_title
                } else {
                    ArrayRes.title_detail_popup_menu_items
                }
            ).toList(),
            onMenuItemSelected = ShowMenuHandler(fragment)
        )
    }
}
