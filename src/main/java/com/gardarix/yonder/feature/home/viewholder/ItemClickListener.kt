/*
 * Click listener that routes on type, either opening a banner deep link or invoking a downloaded
 * title's content callback with the stored index.
 */
package com.gardarix.yonder.feature.home.viewholder

import android.view.View
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.utils.openDeepLink
import com.gardarix.yonder.feature.library.download.title.DownloadTitleUiState
import app.home.uistate.HomeBigBannerUiState

class ItemClickListener(
    private val uiState: Any?,
    private val index: Int,
    private val type: Int,
) : View.OnClickListener {

    // type 0 handles a big banner click, any other type a downloaded title click.
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The nullable cast turns a null state into a null banner, skipping the deep link
                // while BigBannerClickEvent is still logged; a state of another type throws
                // ClassCastException.
                val bannerUiState = uiState as HomeBigBannerUiState?
                bannerUiState?.let {
                    view.context.openDeepLink(it.bannerText)
                }
                view.logView(BigBannerClickEvent(bannerUiState, index))
            }
            else -> {
                val downloadTitleUiState = uiState as DownloadTitleUiState?
                downloadTitleUiState?.let { it.content?.invoke(it, index) }
            }
        }
    }
}
