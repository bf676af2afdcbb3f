/*
 * Base activity that holds the activity's dependency component and runs its injection once. The
 * constructor registers LoginActivityContextListener, which performs the injection when a context
 * becomes available. generatedComponent creates the ActivityComponentManager lazily, at most once.
 * The ViewModel factory wraps the superclass default.
 */
package com.gardarix.yonder.feature.login;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

import component.ComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class HiltLoginActivityBase extends BaseActivity implements ComponentHolder {

    /**
     * Checked and set by LoginActivityContextListener so injection runs only once.
     */
    public boolean injected = false;

    /**
     * Volatile for double-checked locking: a thread that reads it non-null sees a fully built
     * manager, and componentLock serialises the first creation.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock;

    public HiltLoginActivityBase() {
        componentLock = new Object();
        addOnContextAvailableListener(new LoginActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
