/*
 * Supplies the title detail activity's Hilt plumbing. The constructor registers a
 * TitleDetailContextListener that performs injection once a context exists. generatedComponent
 * lazily builds one ActivityComponentManager and returns its component, and the default view model
 * factory is wrapped by HiltViewModelFactories.
 */
package com.gardarix.yonder.feature.titledetail;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class TitleDetailActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Declared volatile and paired with componentLock for double-checked creation, so concurrent
     * callers share one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by TitleDetailContextListener so that injection happens at most once.
     */
    public boolean injected = false;

    public TitleDetailActivityBase() {
        addOnContextAvailableListener(new TitleDetailContextListener(this));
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

    @Override // androidx.lifecycle.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
