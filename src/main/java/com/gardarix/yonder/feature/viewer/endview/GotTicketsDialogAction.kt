/*
 * Runs when the got-tickets dialog closes and passes that event to the fragment's view model.
 */
package com.gardarix.yonder.feature.viewer.endview

class GotTicketsDialogAction(
    private val fragment: ViewerEndViewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onGotTicketsDialogClosed()
    }
}
