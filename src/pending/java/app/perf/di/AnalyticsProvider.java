/*
 * get() returns the analytics dependency provider stored on the PerfComponent given at
 * construction. It reads the field on every call and passes it through Checks.checkNotNull first.
 */
package app.perf.di;

import analytics.AnalyticsSource;
import di.InstanceFactory;
import inject.DependencyProvider;
import util.Checks;

public final class AnalyticsProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    DependencyProvider<AnalyticsSource> instance = component.analyticsProvider;
    Checks.checkNotNull(instance);
    return instance;
  }

  public AnalyticsProvider(PerfComponent component) {
    this.component = component;
  }
}
