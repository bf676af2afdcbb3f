/*
 * Gives a notification launch activity one-time dependency injection. The constructor registers a
 * LaunchActivityContextListener, which calls inject() once the activity has a Context. inject()
 * then takes the component from a() and casts it to NotificationLaunchInjector. a() builds its
 * ActivityComponentManager lazily under a lock, and the default ViewModel factory comes from
 * hi.a_2.a, given this activity and the superclass factory.
 */
package com.gardarix.yonder.feature.notification;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity for launch activity from notification
 */
public abstract class BaseNotificationActivity extends FragmentActivity implements ki.b {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public BaseNotificationActivity() {
    // Registered in the constructor, so the listener is in place before the activity's Context
    // becomes available.
    addOnContextAvailableListener(new LaunchActivityContextListener(this));
  }

  @Override
  public final Object a() {
    // The field is checked once without the lock and once inside it, so only one manager is
    // created per activity even when calls run concurrently.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;
  protected void inject()
  {
    // The flag makes every call after the first a no-op.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement NotificationLaunchInjector.
      NotificationLaunchInjector injector = (NotificationLaunchInjector) a();
      // Fails fast when this base is not a NotificationLaunchActivity.
      NotificationLaunchActivity activity = (NotificationLaunchActivity) this;
      injector.inject();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.a(
        BaseNotificationActivity.this, super.getDefaultViewModelProviderFactory());
  }
}
