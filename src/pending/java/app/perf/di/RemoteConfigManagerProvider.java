/*
 * get() does not read the stored component. It returns whatever RemoteConfigManager.getInstance()
 * yields, after passing it through Checks.checkNotNull.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import di.InstanceFactory;
import util.Checks;

public final class RemoteConfigManagerProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    RemoteConfigManager instance = RemoteConfigManager.getInstance();
    Checks.checkNotNull(instance);
    return instance;
  }

  public RemoteConfigManagerProvider(PerfComponent component) {
    this.component = component;
  }
}
