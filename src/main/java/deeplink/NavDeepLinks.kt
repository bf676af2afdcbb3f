/*
 * Navigates by deep link and reports a miss instead of failing.
 */
package deeplink

import android.net.Uri
import androidx.navigation.NavController

/**
 * Opens the destination of the graph that declares [uri] as its deep link; false (and nothing
 * opened) when no destination of the current graph matches it.
 */
fun NavController.navigateToDeepLink(uri: Uri): Boolean {
    // navigate(uri) throws IllegalArgumentException when no destination matches, so the graph is
    // checked first.
    if (!graph.hasDeepLink(uri)) return false
    navigate(uri)
    return true
}
