/*
 * get() returns the installations API held by the PerfComponent given at construction, passing it
 * through Checks.checkNotNull before returning it.
 */
package app.perf.di;

import di.InstanceFactory;
import installations.InstallationsApi;
import util.Checks;

public final class InstallationsProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    InstallationsApi instance = component.installations;
    Checks.checkNotNull(instance);
    return instance;
  }

  public InstallationsProvider(PerfComponent component) {
    this.component = component;
  }
}
