/*
 * Click handler that navigates to the home destination with no arguments through the fragment's
 * navigation controller; the clicked view is unused.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.navigation.NavigationIds

internal class HomeNavigationClickListener(
    private val fragment: SubscribedFragment,
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        fragment.findNavController().navigate(NavigationIds.navigation_home, null)
    }
}
