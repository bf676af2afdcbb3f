package com.gardarix.yonder.feature.viewer;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

/**
 * Base class for injecting Hilt dependencies into {@code NovelViewerActivity}.
 */
public abstract class InjectedActivity extends BaseActivity implements ki.b {

    /**
     * Volatile so the double-checked null test in a() sees a fully built manager from other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by ContextAvailableListener to guard against injecting twice.
     */
    public boolean injected = false;


    public InjectedActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    /**
     * Lazily creates the component manager with double-checked locking.
     */
    @Override
    public final Object a() {
        // The first check avoids locking once the manager exists; the second inside the lock stops
        // two threads creating separate managers.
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
        // Wraps the default factory so view models can be created through the Hilt component.
        return hi.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
