package com.gardarix.yonder.feature.titledetail

import android.view.View
import com.gardarix.yonder.navigation.ActivityStarter

internal class OpenLibraryClickHandler(
    private val fragment: TitleDetailFragment
) : (View) -> Unit {
    /**
     * The cast throws if navigator is not an ActivityStarter.
     */
    override fun invoke(it: View) {
        (fragment.navigator as ActivityStarter).openLibrary()
    }
}
