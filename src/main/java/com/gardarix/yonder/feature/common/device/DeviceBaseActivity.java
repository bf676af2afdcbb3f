/*
 * Base activity that lazily builds one ActivityComponentManager and returns its generated
 * component from a(). Its constructor registers the listener that injects on first context, and it
 * passes the default view-model factory through hi.a_2.a.
 */
package com.gardarix.yonder.feature.common.device;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class DeviceBaseActivity extends BaseActivity implements ki.b {
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        // Double-checked locking: the volatile field lets readers skip the lock once it is set,
        // and the recheck under componentLock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public DeviceBaseActivity() {
        injected = false;
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hi.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
