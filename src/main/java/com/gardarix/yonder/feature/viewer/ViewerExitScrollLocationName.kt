/*
 * Function object returning the fixed event name for the viewer exit scroll location.
 */
package com.gardarix.yonder.feature.viewer

internal object ViewerExitScrollLocationName : () -> String { override fun invoke() = "viewer_exit_scroll_location" }
