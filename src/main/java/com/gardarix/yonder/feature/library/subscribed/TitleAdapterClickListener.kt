/*
 * Click handler that calls refresh on the subscribed title adapter and ignores the clicked view.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.view.View

internal class TitleAdapterClickListener(
    private val fragment: SubscribedFragment,
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        fragment.subscribedTitleAdapter.refresh()
    }
}
