package com.gardarix.yonder.initializer

import android.content.Context
import android.content.Intent
import com.braze.IBrazeDeeplinkHandler
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

/**
 * Braze deep-link handler that executes URI actions through [BrazeInitializer.UriActionLauncher].
 */
public class BrazeCustomDeeplinkHandler(
    private val initializer: BrazeInitializer,
) : BrazeDeeplinkHandler() {
    /**
     * Executes the given URI action.
     *
     * @param uriAction The action that should be executed to handle the deeplink.
     */
    override fun gotoUri(context: Context, uriAction: UriAction) {
        // Every deep link goes through the launcher built from the action, so the base handler's
        // own navigation is not used for URI actions.
        initializer.UriActionLauncher(uriAction).execute(context)
    }

    /**
     * Provide the Intent flags used when launching deeplink intents.
     *
     * Every purpose launches with a single-top activity.
     *
     * @param intentFlagPurpose The purpose of the intent flag.
     *
     * @return int The intent flags that were assigned.
     */
    override fun getIntentFlags(intentFlagPurpose: IBrazeDeeplinkHandler.IntentFlagPurpose): Int =
        Intent.FLAG_ACTIVITY_SINGLE_TOP
}
