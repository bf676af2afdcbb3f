/*
 * Sends a NavController either to a destination id or to a deep-link Uri, with both paths using
 * the options from createNavOptions. Failures are logged through Logger instead of being thrown,
 * so callers get a boolean or nothing.
 */
package app.navigation2;

import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import logging.Logger;

public final class Navigator {
    /**
     * Single-top stops a second copy of the current destination from stacking. Popping to the
     * graph's start destination keeps that destination and saves state, and restoreState brings
     * that state back on return.
     */
    public static final NavOptions createNavOptions(NavController navController) {
        return new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                .setPopUpTo(NavGraph.Companion.findStartDestination(navController.getGraph()).getId(), false, true).build();
    }

    public static final void navigateTo(NavController navController, int destinationId, Bundle bundle) {
        try {
            // An id the graph cannot resolve throws IllegalArgumentException, which is logged and
            // swallowed.
            navController.navigate(destinationId, bundle, createNavOptions(navController));
        } catch (IllegalArgumentException origin) {

            Logger.INSTANCE.e(origin);
        }
    }

    public static final boolean navigateToDeepLink(NavController navController, Uri uri) {


        boolean z = false;
        try {
            // An unmatched Uri returns false without trying to navigate, and any exception is
            // logged and also gives false.
            if (navController.getGraph().hasDeepLink(new NavDeepLinkRequest(uri, null, null))) {
                z = true;
            }
            if (z) {
                navController.navigate(uri, createNavOptions(navController));
                return true;
            } else {
                return false;
            }

        } catch (Exception origin) {

            Logger.INSTANCE.e(origin);
            return false;
        }
    }
}
