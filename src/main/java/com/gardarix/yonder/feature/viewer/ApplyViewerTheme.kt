/*
 * Switches the viewer to a new theme and rebuilds the UI that depends on it. When the theme
 * actually changes, it sets the activity style and navigates again from the overlay or settings
 * destination. It also replaces the main container with an error layout fragment and installs a
 * freshly inflated end page that hosts the end-view fragment. Theme colors are applied last, in a
 * separate coroutine.
 */
package com.gardarix.yonder.feature.viewer

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import com.gardarix.yonder.feature.viewer.endview.ViewerEndViewFragment
import com.gardarix.yonder.feature.viewer.fragment.ErrorLayoutFragment
import app.viewer.binding.FragmentContainerBaseBinding as ViewerContentViewLayoutViewerEndViewBinding
import kotlinx.coroutines.launch

internal suspend fun com.gardarix.yonder.feature.viewer.NovelViewerActivity.changeTheme(theme: com.gardarix.yonder.feature.viewer.model.ViewerTheme) {
    // Calling with the current theme does nothing, so repeated requests for the same theme skip
    // the rebuild.
    if (viewerTheme != theme) {
        viewerTheme = theme
        this@changeTheme.setTheme(theme.style)

        navController?.let { controller ->
            val currentDestinationId = controller.currentDestination?.id
            // From the empty destination the overlay opens over it; empty stays under it, where
            // navigating up from the overlay returns.
            if (currentDestinationId == R.id.empty) {
                controller.navigate(
                    R.id.action_empty_to_composite_overlay,
                    Bundle(),
                    navOptions {
                        popUpTo(R.id.empty) {
                            saveState = false
                        }
                    },
                )
            } else if (currentDestinationId == R.id.settings) {
                // Settings navigates to itself, so the screen is opened again after the new style
                // has been set.
                controller.navigate(
                    R.id.action_settings_to_settings,
                    Bundle(),
                    null,
                )
            }
        }

        // Whatever the main container holds is replaced on every theme change.
        supportFragmentManager.commit {
            replace(binding.fragmentContainer.id, ErrorLayoutFragment())
        }

        // The end page is inflated fresh with the current inflater and passed as the only end
        // page.
        contentSettingDelegate.setEndPages(
            *arrayOf(
                ViewerContentViewLayoutViewerEndViewBinding.inflate(layoutInflater).apply {
                    supportFragmentManager.commit {
                        replace(fragmentContainer.id, ViewerEndViewFragment())
                    }

                    // The end page fills its parent in both directions.
                    root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }.root,
            ),
        )

        // Because this is launched on the lifecycle scope, changeTheme returns without waiting for
        // the colors to be applied.
        lifecycleScope.launch {
            applyThemeColors(theme)
        }
    }
}
