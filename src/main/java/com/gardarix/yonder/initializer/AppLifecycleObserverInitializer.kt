/*
 * An App Startup initializer that gets its fields from the application's component, then starts
 * the lifecycle observer. It lists the logger and event logger initializers as dependencies, so
 * App Startup runs them first.
 */
package com.gardarix.yonder.initializer

import android.content.Context
import androidx.startup.Initializer
import app.datastore.AppComponent
import com.gardarix.yonder.initializer.observer.AppLifecycleObserver
import javax.inject.Inject

class AppLifecycleObserverInitializer : Initializer<Unit> {

    @Inject
    internal lateinit var appLifecycleObserver: AppLifecycleObserver

    /**
     * The injection must come before start(): reading the lateinit field before inject(this)
     * throws UninitializedPropertyAccessException.
     */
    override fun create(context: Context) {
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        (a.b.J(applicationContext, AppComponent::class.java) as AppComponent).inject(this)

        appLifecycleObserver.start()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            LoggerInitializer::class.java,
            EventLoggerInitializer::class.java,
        )
    }
}
