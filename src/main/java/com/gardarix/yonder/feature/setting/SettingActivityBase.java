/*
 * Gives the settings activity Hilt injection. The constructor registers a context-available
 * listener that injects on first delivery. The Dagger component comes from an
 * ActivityComponentManager created lazily under componentLock. The default ViewModel factory is
 * routed through HiltViewModelFactories.forActivity.
 */
package com.gardarix.yonder.feature.setting;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class SettingActivityBase extends BaseActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injectionDone = false;

   public SettingActivityBase() {
      // Registered in the constructor so the listener is in place before the activity's context
      // first becomes available.
      this.addOnContextAvailableListener(new SettingActivityContextListener(this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return HiltViewModelFactories.forActivity(this, factory);
   }
}
