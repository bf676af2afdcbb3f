package app.crashlytics;

import android.util.Log;

/** Registrar that registers nothing and only logs that no handler could be registered. */
public final class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {
  /**
   * The handler is ignored; only a debug log line is written, and only when that tag allows debug
   * logging.
   */
  @Override
  public final void registerHandler(BreadcrumbHandler handler) {
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
  }
}
