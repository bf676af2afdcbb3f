/*
 * Connects Braze's UI layer at startup. After field injection, it registers an activity lifecycle
 * listener built around the in-app message handler. It then installs a custom deep link handler,
 * built from this initializer, as Braze's global deep link handler. UriActionLauncher wraps a
 * Braze URI action so that running it goes through the app's own deep link routine instead.
 */
package com.gardarix.yonder.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.datastore.AppComponent
import app.refresh.BrazeInAppMessageController as BrazeInAppMessageManagerHandler
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import javax.inject.Inject

class BrazeInitializer : Initializer<Unit> {

    @Inject
    lateinit var brazeInAppMessageManagerHandler: BrazeInAppMessageManagerHandler

    /**
     * The listener needs the injected handler, so it is registered only after inject(this).
     */
    override fun create(context: Context) {
        val applicationContext = context.applicationContext ?: throw IllegalStateException()

        (a.b.J(applicationContext, AppComponent::class.java) as AppComponent).inject(this)

        (context as? Application)?.registerActivityLifecycleCallbacks(
            FragmentAwareLifecycleListener(brazeInAppMessageManagerHandler),
        )

        val brazeDeeplinkHandler: BrazeCustomDeeplinkHandler = BrazeCustomDeeplinkHandler(this)
        // This replaces Braze's process-wide handler, so every later Braze deep link goes through
        // the custom handler.
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(brazeDeeplinkHandler)
    }

    /**
     * Because there are no dependencies, App Startup sets no order between this initializer and
     * the others.
     */
    override fun dependencies(): List<Class<Initializer<*>>> {
        return emptyList()
    }

    // Opens Braze URI actions through the app's own deep link handling.
    inner class UriActionLauncher(uriAction: UriAction) : UriAction(uriAction) {
        override fun execute(context: Context) {
            context.handleDeepLink(uri, false, true)
        }
    }
}
