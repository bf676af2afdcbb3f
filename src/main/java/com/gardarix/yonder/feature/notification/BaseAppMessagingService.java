/*
 * Adds one-time dependency injection to a Firebase messaging service: a() lazily creates a
 * ServiceComponentManager and returns its component, and onCreate() casts that component to
 * AppMessageServiceInjector and injects this service before calling the superclass onCreate().
 */
package com.gardarix.yonder.feature.notification;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class BaseAppMessagingService extends FirebaseMessagingService implements ki.b {
  /**
   * Volatile so that a manager stored under the lock is seen by threads that read the field
   * outside the lock.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object a() {
    // This is double-checked locking: the unlocked check skips the lock once the manager exists,
    // and the second check under the lock stops two threads that both saw null from each creating
    // one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // The flag is set before injecting, so a later onCreate() on the same instance does not inject
    // again; the casts throw ClassCastException if the component or this object has another type.
    if (!injected) {
      injected = true;
      ((AppMessageServiceInjector) a()).inject((AppMessageService) this);
    }
    // Runs after injection, so injected fields are already set while the superclass onCreate()
    // runs.
    super.onCreate();
  }
}
