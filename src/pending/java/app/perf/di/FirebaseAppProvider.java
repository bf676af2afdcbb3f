/*
 * get() returns the app instance held by the PerfComponent given at construction, passing it
 * through Checks.checkNotNull before returning it.
 */
package app.perf.di;

import di.InstanceFactory;
import firebase.FirebaseAppInstance;
import util.Checks;

public final class FirebaseAppProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    FirebaseAppInstance instance = component.firebaseApp;
    Checks.checkNotNull(instance);
    return instance;
  }

  public FirebaseAppProvider(PerfComponent component) {
    this.component = component;
  }
}
