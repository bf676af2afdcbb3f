/*
 * Handles deletion of expired downloads. Inside a coroutine tied to the fragment's view lifecycle,
 * it reads the expired count and asks for confirmation in a chooser dialog. On confirm, it deletes
 * the expired items through the view model and shows a snackbar with that count. Nothing is shown
 * when the fragment has no context.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.ColorRes
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.showSnackBar
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import kotlinx.coroutines.launch

class ExpiredDeleteClickHandler(private val fragment: DownloadEpisodeFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            with(fragment) {
                // The count is read once, at click time. The dialog and the snackbar both use this
                // value, even if the count changes while the dialog is open.
                val totalCount =
                    fragment.viewModel.expiredCount.value
                fragment.context?.run {
                    // Counts above one pick the plural message with the number, so 2 expired shows
                    // the multi text with 2. One or zero fall to the single message.
                    val message = if (totalCount > 1) {
                        fragment.getString(
                            StringResources.library_download_multi_expired_episode_delete_dialog_message,
                            totalCount
                        )
                    } else {
                        fragment.getString(StringResources.library_download_single_expired_episode_delete_dialog_message)
                    }
                    (this as ContextWrapper).showChooserDialog(
                        title = message,
                        startButtonText = fragment.getString(StringResources.common_cancel),
                        endButtonText = fragment.getString(StringResources.library_title_list_delete),
                        endButtonColor = ColorRes.T_06,
                        onClickEndButton = {
                            viewModel.deleteExpiredItems()
                            requireActivity().showSnackBar(
                                fragment.resources.getQuantityString(
                                    StringIds.library_delete_complete_message,
                                    totalCount,
                                    totalCount
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
