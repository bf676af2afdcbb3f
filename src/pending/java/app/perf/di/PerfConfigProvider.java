/*
 * get() does not read the stored component. It takes its object from the static a_2.e() call and
 * passes it through Checks.checkNotNull before returning it.
 */
package app.perf.di;

import di.InstanceFactory;
import util.Checks;

public final class PerfConfigProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    com.google.firebase.perf.config.a_2 instance = com.google.firebase.perf.config.a_2.e();
    Checks.checkNotNull(instance);
    return instance;
  }

  public PerfConfigProvider(PerfComponent component) {
    this.component = component;
  }
}
