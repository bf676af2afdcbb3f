/*
 * Click handler that calls startDefault on the fragment's navigator and ignores the clicked view.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.view.View

internal class StartDefaultClickListener(
    private val fragment: SubscribedFragment,
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        fragment.navigator.startDefault()
    }

}
