/*
 * Shows a confirm dialog with the download title info message when clicked. It does nothing if the
 * fragment currently has no context.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.view.View
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.showConfirmDialog

class TitleInfoClickHandler(private val fragment: DownloadEpisodeFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.context?.run {
            showConfirmDialog(
                title = fragment.getString(StringResources.library_download_title_info_message),
            )
        }
    }
}
