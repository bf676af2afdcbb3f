/*
 * get() does not read the stored component. It returns whatever SessionManager.getInstance()
 * yields, after passing it through Checks.checkNotNull.
 */
package app.perf.di;

import com.google.firebase.perf.session.SessionManager;

import di.InstanceFactory;
import util.Checks;

public final class SessionManagerProvider implements InstanceFactory {
  public final PerfComponent component;

  @Override
  public final Object get() {
    SessionManager instance = SessionManager.getInstance();
    Checks.checkNotNull(instance);
    return instance;
  }

  public SessionManagerProvider(PerfComponent component) {
    this.component = component;
  }
}
