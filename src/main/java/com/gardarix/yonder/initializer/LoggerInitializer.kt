/*
 * Sets up logging at startup. It turns off WebView contents debugging, injects a log tree, plants
 * that tree in Timber so later Timber calls reach it, and registers the tree's screen tracker for
 * activity lifecycle callbacks. Other initializers list this one as a dependency, so it runs
 * before them.
 */
package com.gardarix.yonder.initializer

import android.app.Application
import android.content.Context
import android.webkit.WebView
import androidx.startup.Initializer
import app.datastore.AppComponent
import com.gardarix.yonder.util.log.Nelo2LogTree
import javax.inject.Inject
import timber.log.Timber

class LoggerInitializer : Initializer<Unit> {
    @Inject
    lateinit var nelo2LogTree: Nelo2LogTree

    override fun create(context: Context) {
        // This is a process-wide WebView setting and runs before injection.
        WebView.setWebContentsDebuggingEnabled(false)

        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        (a.b.J(applicationContext, AppComponent::class.java) as AppComponent).inject(this)

        // Only Timber calls made after this point reach the tree.
        Timber.plant(nelo2LogTree)
        (context as? Application)?.registerActivityLifecycleCallbacks(nelo2LogTree.screenTracker)
    }

    override fun dependencies(): List<Class<Initializer<*>>> {
        return emptyList()
    }
}
