/*
 * Base for account activities: it registers ActivityInjectionListener when constructed and builds
 * its component manager on the first call to a().
 */
package com.gardarix.yonder.feature.account;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

public abstract class BaseAccountActivity extends BaseActivity implements ki.b {

    /**
     * volatile, so the unlocked null check in a() sees a fully built manager once another thread
     * has stored it.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public BaseAccountActivity() {
        // Registered in the constructor so that it is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hi.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
