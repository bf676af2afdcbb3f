/*
 * Base fragment that wraps its host context in a FragmentContextWrapper, injects itself once on
 * attach, and returns the fragment component from a(). The wrapper is built lazily by
 * ensureContextWrapper, which both onAttach overloads and getContext call. getContext hands out
 * the wrapper instead of the base context, and onGetLayoutInflater clones the inflater so inflated
 * views also get a wrapped context. Both attach paths share the injected flag.
 */
package com.gardarix.yonder.feature.common.device;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DeviceBaseFragment extends Fragment implements ki.b {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    @Override
    public final Object a() {
        // Same double-checked locking as the activity: a volatile read first, then a recheck under
        // componentLock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public DeviceBaseFragment() {
        injected = false;
    }

    public DeviceBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady is computed only alongside the first wrapper and is not refreshed while
            // the wrapper exists.
            contextReady = fi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so unless contextReady was set, null is returned
        // instead of building a wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        boolean sameActivity = false;
        // True when no wrapper exists yet, or when the wrapper's activity is the one now
        // attaching. A fragment reattached to a different activity yields false.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        k0.c_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag limits injection to one call even when both onAttach overloads run during the
        // same attach.
        if (!injected) {
            injected = true;
            ((DeviceFragmentInjector) a()).inject((DeviceManagementFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DeviceFragmentInjector) a()).inject((DeviceManagementFragment) this);
        }
    }
}
