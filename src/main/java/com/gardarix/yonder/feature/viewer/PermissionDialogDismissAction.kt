/*
 * Closes the viewer activity when invoked, as a no-argument callback.
 */
package com.gardarix.yonder.feature.viewer

class PermissionDialogDismissAction(private val activity: NovelViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
