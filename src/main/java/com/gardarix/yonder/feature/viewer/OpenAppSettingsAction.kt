/*
 * Opens the system app-details settings screen for this app through the activity's retry launcher.
 */
package com.gardarix.yonder.feature.viewer

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsAction(private val activity: NovelViewerActivity) : () -> Unit {
    override fun invoke() {
        activity.retryLauncher.launch(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null),
            ),
        )
    }
}
