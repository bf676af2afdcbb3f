/*
 * Holds a breadcrumb registrar, an analytics sink and a list for pending events, each starting
 * with a default, and registers a listener built around this bridge to run once the analytics
 * connector becomes available.
 */
package app.analytics;

import app.crashlytics.BreadcrumbRegistrar;
import app.crashlytics.LoggingBreadcrumbRegistrar;
import bridge.BridgeListener;
import connector.AnalyticsConnector;
import deferred.DeferredRegistrar;
import eventlog.AnalyticsSink;
import inject.DeferredProvider;
import kotlinx.coroutines.e0_2;

import java.util.ArrayList;

public final class AnalyticsEventsBridge {
	public volatile BreadcrumbRegistrar logSink = new LoggingBreadcrumbRegistrar();
	public final ArrayList pendingEvents = new ArrayList<>();
	public volatile AnalyticsSink analyticsSink = new e0_2();

	public AnalyticsEventsBridge(DeferredProvider<AnalyticsConnector> analyticsConnectorDeferred) {
		super();
		((DeferredRegistrar) analyticsConnectorDeferred).whenAvailable(new BridgeListener(this));
	}
}
