/*
 * Opens the library through the fragment's activity navigation, which the cast requires to be an
 * ActivityStarter.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import com.gardarix.yonder.navigation.ActivityStarter

internal class OpenLibraryClickHandler(
    private val fragment: TitleDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        (fragment.activityNavigation as ActivityStarter).openLibrary()
    }
}
