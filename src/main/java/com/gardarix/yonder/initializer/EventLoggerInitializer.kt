/*
 * Connects event-log receivers to the app's event logging at startup. After field injection, it
 * builds a registry with five receiver entries: GA4, WSTAT, AppsFlyer, Braze attribute and Braze
 * event. Each entry is keyed by its type identifier and gets an observer lambda that returns the
 * matching injected field. Only the WSTAT entry also gets a config, which carries the user agent
 * name. Each registered receiver is then bound to the interceptor repository registered under its
 * destination, so events routed to that destination reach it.
 */
package com.gardarix.yonder.initializer

import android.content.Context
import androidx.startup.Initializer
import app.contract.NameProvider
import app.datastore.AppComponent
import app.eventlog.receiver.EventReceiverRegistry
import com.gardarix.yonder.eventlog.core.EventLogObserver
import com.gardarix.yonder.feature.common.YonderEventReceiverType
import javax.inject.Inject
import eventlog.wstat.WStatEventReceiverConfig as WStatConfig

class EventLoggerInitializer : Initializer<Unit> {
    /**
     * All five observer fields have the same type, so each one carries its own qualifier
     * annotation to tell injection which binding to supply.
     */
    @Inject
    @GA4EventReceiver
    lateinit var gA4ReceiverProvider: li.a_2<EventLogObserver>

    @Inject
    @WSTATEventReceiver
    lateinit var wStatReceiverProvider: li.a_2<EventLogObserver>

    @Inject
    @AppsFlyerEventReceiver
    lateinit var appsFlyerReceiverProvider: li.a_2<EventLogObserver>

    @Inject
    @BrazeAttributeEventReceiver
    lateinit var brazeAttributeReceiverProvider: li.a_2<EventLogObserver>

    @Inject
    @BrazeEventEventReceiver
    lateinit var brazeEventReceiverProvider: li.a_2<EventLogObserver>

    @Inject
    @UserAgent
    lateinit var userAgentProvider: NameProvider

    override fun create(context: Context) {
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        (a.b.J(applicationContext, AppComponent::class.java) as AppComponent).inject(this)

        // The lambdas below read lateinit fields, so the registry must be built after
        // inject(this).
        val eventReceiverRegistry = EventReceiverRegistry().apply {
            addReceiver(YonderEventReceiverType.GA4.identifier) {
                setObserver { gA4ReceiverProvider }
            }
            addReceiver(YonderEventReceiverType.WSTAT.identifier) {
                setObserver { wStatReceiverProvider }
                // The user agent name is read once, here, and copied into the WSTAT config.
                receiver = WStatConfig(userAgent = userAgentProvider.name)
            }
            addReceiver(YonderEventReceiverType.APPS_FLYER.identifier) {
                setObserver { appsFlyerReceiverProvider }
            }
            addReceiver(YonderEventReceiverType.BRAZE_ATTRIBUTE.identifier) {
                setObserver { brazeAttributeReceiverProvider }
            }
            addReceiver(YonderEventReceiverType.BRAZE_EVENT.identifier) {
                setObserver { brazeEventReceiverProvider }
            }
        }

        // The interceptor registry is looked up through the raw context once per receiver. A
        // receiver whose destination has no entry in repositoryMap is skipped silently by the safe
        // call.
        eventReceiverRegistry.eventReceivers.forEach { eventLogger ->
            a.b.J(context, xb.d_2::class.java)
                .eventLogInterceptorRegistry()
                .repositoryMap[eventLogger.destination]
                ?.bindReceiverModel(eventLogger)
        }
    }

    /**
     * Because there are no dependencies, App Startup may run this early.
     * AppLifecycleObserverInitializer declares it as a dependency, so it runs before that one.
     */
    override fun dependencies(): List<Class<Initializer<*>>> {
        return emptyList()
    }
}
