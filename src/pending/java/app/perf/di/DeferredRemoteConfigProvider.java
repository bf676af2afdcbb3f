/*
 * get() returns the remote-config dependency provider from the PerfComponent given at
 * construction. It reads the field on every call and passes it through Checks.checkNotNull first.
 */
package app.perf.di;

import di.InstanceFactory;
import inject.DependencyProvider;
import remoteconfig.RemoteConfigSource;
import util.Checks;

public final class DeferredRemoteConfigProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    DependencyProvider<RemoteConfigSource> instance = component.remoteConfigProvider;
    Checks.checkNotNull(instance);
    return instance;
  }

  public DeferredRemoteConfigProvider(PerfComponent component) {
    this.component = component;
  }
}
