/*
 * Click handler that asks the library view model to switch to the download tab; the clicked view
 * is ignored.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.view.View
import com.gardarix.yonder.feature.library.LibraryTabs

internal class DownloadTabClickListener(
    private val fragment: SubscribedFragment,
) : (View) -> Unit {

    override fun invoke(_itemView: View) {
        fragment.libraryViewModel.goToLibraryTab(LibraryTabs.Download)
    }

}
