/*
 * Maps each reader tap to an action on the hosting activity. Side taps go to its content setting
 * delegate, and centre taps go to its navigation controller. The controller's current destination
 * decides whether the overlay opens or closes.
 */
package com.gardarix.yonder.feature.account.eldelin

import com.cymenix.android.epubreader.external.model.EPubReaderClick
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.R

/**
 * Reacts to a tap on the reader. The type names the owner: 7 is the novel viewer, where the left
 * and right parts of the page turn the page and the centre opens the viewer's overlay, or closes it
 * when it is open.
 */
class RendererPageChangeListener(private val owner: Any, private val type: Int) : (EPubReaderClick) -> Unit {
    override fun invoke(click: EPubReaderClick) {
        // The owner must be a NovelViewerActivity; any other owner makes this cast throw on the
        // first tap.
        val activity = owner as NovelViewerActivity
        when (click) {
            EPubReaderClick.LEFT -> activity.contentSettingDelegate.movePreviousPage()
            EPubReaderClick.RIGHT -> activity.contentSettingDelegate.moveNextPage()
            // While the activity has no nav controller, a centre tap does nothing.
            EPubReaderClick.CENTER -> activity.navController?.let { navController ->
                if (navController.currentDestination?.id == R.id.empty) {
                    navController.navigate(R.id.action_empty_to_composite_overlay)
                } else {
                    navController.navigateUp()
                }
            }
        }
    }
}
