/*
 * Applies viewer settings in two steps: first the text style, through a builder wrapped around the
 * content delegate, then the status bar, according to whether page numbers are shown. On API 31
 * and above it uses the insets controller; below that it sets legacy system UI visibility and
 * window fullscreen flags.
 */
package com.gardarix.yonder.feature.viewer

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.gardarix.yonder.feature.viewer.uistate.SetStyleBuilder
import com.gardarix.yonder.feature.viewer.uistate.ViewerSettingsDataUiState

internal fun NovelViewerActivity.applyViewerSettings(settings: ViewerSettingsDataUiState?) {
    // A null settings value applies nothing and leaves the window as it is.
    if (settings == null) return

    // 1. Contents Text Setting
    settings.setStyleBuilder(this@applyViewerSettings)(SetStyleBuilder(contentSettingDelegate))

    // 2. System Bar Setting
    val windowInsetsController = window
    val sdkInt = Build.VERSION.SDK_INT
    // Showing page numbers keeps the status bar visible; hiding them makes the window fullscreen.
    if (settings.isPageNumberShown) {
        if (sdkInt >= 31) {
            WindowCompat.getInsetsController(windowInsetsController, windowInsetsController.decorView).run {
                show(WindowInsetsCompat.Type.statusBars())
                @Suppress("DEPRECATION")
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            }
        } else {
            @Suppress("DEPRECATION")
            windowInsetsController.apply {
                // Clearing all visibility flags, forcing not-fullscreen and clearing
                // FLAG_FULLSCREEN reverses what the fullscreen branch sets.
                decorView.systemUiVisibility = 0
                addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    } else {
        if (sdkInt >= 31) {
            WindowCompat.getInsetsController(windowInsetsController, windowInsetsController.decorView).run {
                hide(WindowInsetsCompat.Type.statusBars())
                // Hidden bars can be swiped back in briefly and then hide again.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            windowInsetsController.apply {
                // The view flag and the window flag both mark fullscreen, and the opposite force
                // flag is cleared so it does not keep the bar visible.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }
}
