/*
 * Handles deletion of the checked episodes. It counts the selected ids, asks for confirmation in a
 * chooser dialog, and on confirm deletes them through the view model. It then shows a snackbar
 * with the count. Nothing happens when the fragment has no context.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.content.ContextWrapper
import android.view.View
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.showSnackBar
import com.gardarix.yonder.feature.common.utils.showChooserDialog

class CheckedDeleteClickHandler(private val fragment: DownloadEpisodeFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // The count is read before the dialog opens, so the dialog and the snackbar both report
        // the selection size at click time.
        val totalCount =
            fragment.viewModel.selectedEpisodeIds.size
        fragment.context?.run {
            // More than one selection picks the plural message with the count, so 3 shows the
            // multi text with 3. One or zero selections fall to the single message.
            val message = if (totalCount > 1) {
                fragment.getString(
                    StringResources.library_download_multi_episode_delete_dialog_message,
                    totalCount
                )
            } else {
                fragment.getString(StringResources.library_download_single_episode_delete_dialog_message)
            }
            (this as ContextWrapper).showChooserDialog(
                title = message,
                startButtonText = fragment.getString(StringResources.common_cancel),
                endButtonText = fragment.getString(StringResources.library_title_list_delete),
                endButtonColor = ColorRes.T_06,
                onClickEndButton = {
                    with(fragment) {
                        viewModel.deleteCheckedItems()
                        requireActivity().showSnackBar(
                            resources.getQuantityString(
                                StringIds.library_delete_complete_message,
                                totalCount,
                                totalCount
                            )
                        )
                    }
                }
            )
        }
    }
}
