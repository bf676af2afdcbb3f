/*
 * Adds Hilt injection to the main activity. The constructor registers a listener that injects once
 * a context exists, and a() builds the component manager lazily with double-checked locking under
 * componentLock.
 */
package com.gardarix.yonder.feature.main;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

public abstract class MainActivityBase extends BaseActivity implements ki.b {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public MainActivityBase() {
    // Registered in the constructor so that it is in place before any context becomes available.
    addOnContextAvailableListener(new MainActivityContextListener(this));
  }

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.a();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
