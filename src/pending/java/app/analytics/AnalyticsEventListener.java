/*
 * Receives analytics events, logs each at verbose level when enabled, and forwards a named event's
 * parameters to one of two loggers: the clx logger when the params' origin key equals clx, the
 * default logger otherwise. Events without a name are dropped, and a missing params bundle becomes
 * an empty one.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import connector.AnalyticsConnector;
import eventlog.EventLogger;

public final class AnalyticsEventListener implements AnalyticsConnector.Listener {
	public EventLogger clxLogger;
	public EventLogger defaultLogger;

	@Override
	public final void onEventReceived(int id, Bundle extras) {
		String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras);
		String tag = "FirebaseCrashlytics";
		// Level 2 is verbose, so the message is written only when verbose logging is enabled for
		// that tag.
		if (Log.isLoggable(tag, 2)) {
			Log.v(tag, message, (Throwable) null);
		}

		String name = extras.getString("name");
		if (name != null) {
			Bundle params = extras.getBundle("params");
			if (params == null) {
				params = new Bundle();
			}

			String origin = params.getString("_o");
			EventLogger logger;
			if ("clx".equals(origin)) {
				logger = this.clxLogger;
			} else {
				logger = this.defaultLogger;
			}

			// Either logger may still be unset; the event is then skipped.
			if (logger != null) {
				logger.logEvent(params, name);
			}
		}

	}
}
