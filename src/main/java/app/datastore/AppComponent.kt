/*
 * Declares one inject overload per startup initializer, so each initializer hands itself to the
 * component to receive its dependencies. Overload resolution picks the member by the initializer's
 * static type, and there is no catch-all overload.
 */
package app.datastore

import com.gardarix.yonder.initializer.AppLifecycleObserverInitializer
import com.gardarix.yonder.initializer.BrazeInitializer
import com.gardarix.yonder.initializer.EventLoggerInitializer
import com.gardarix.yonder.initializer.LoggerInitializer
import com.gardarix.yonder.initializer.NeoIdSessionInitializer
import com.gardarix.yonder.initializer.RemoteConfigInitializer

/** Entry point of the application component that injects the startup initializers. */
interface AppComponent {
    fun inject(initializer: AppLifecycleObserverInitializer)

    fun inject(initializer: NeoIdSessionInitializer)

    fun inject(initializer: BrazeInitializer)

    fun inject(initializer: RemoteConfigInitializer)

    fun inject(initializer: EventLoggerInitializer)

    fun inject(initializer: LoggerInitializer)
}
