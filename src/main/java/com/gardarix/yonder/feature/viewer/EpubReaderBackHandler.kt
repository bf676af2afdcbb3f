package com.gardarix.yonder.feature.viewer

/**
 * Navigates up in the navigation stack, but only if the current destination
 * is not the one identified by `R.id.empty`.
 *
 * @property activity The [NovelViewerActivity] hosting the EPUB reader, used to access the navigation controller.
 */
class EpubReaderBackHandler(private val activity: NovelViewerActivity) : () -> Unit {
    /**
     * If the current destination is not `R.id.empty`, navigates up in the navigation stack.
     */
    override fun invoke() {
        // With no navigation controller, back does nothing here.
        activity.navController?.let { navController ->
            if (navController.currentDestination?.id != R.id.empty) {
                // At the empty destination navigating up is skipped, so back leaves the stack as
                // it is there.
                navController.navigateUp()
            }
        }
    }
}
