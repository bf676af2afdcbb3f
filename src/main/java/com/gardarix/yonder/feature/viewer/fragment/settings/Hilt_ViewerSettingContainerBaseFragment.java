/*
 * Gives a settings fragment Hilt's fragment-scoped context, component and ViewModel factory, and
 * injects it once when it first attaches. The component manager is built lazily in a() under a
 * lock, and every later call shares it. getContext and onGetLayoutInflater both hand out wrappers
 * bound to this fragment, so views and lookups resolve through it. Each onAttach overload builds
 * the context wrapper before it injects, and the injected flag keeps injection to a single run.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_ViewerSettingContainerBaseFragment extends Fragment implements ki.b {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check inside the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only on the first call; later calls keep this wrapper even if the host context
            // changes.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = fi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no host context, so null is returned rather than a wrapper around
        // null, unless the flag recorded earlier is set.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // A wrapper kept from an earlier attach is never rebuilt, so its activity must be the one
        // now attaching.
        k0.c_2.d(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both onAttach overloads can run for one attach; the flag is set before injecting, so the
        // second call does not inject again.
        if (!injected) {
            injected = true;
            ViewerSettingContainerInjector injector = (ViewerSettingContainerInjector) a();
            // Fails fast when this base is not extended by ViewerSettingContainerFragment.
            ViewerSettingContainerFragment fragment = (ViewerSettingContainerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ViewerSettingContainerInjector injector = (ViewerSettingContainerInjector) a();
            // Fails fast when this base is not extended by ViewerSettingContainerFragment.
            ViewerSettingContainerFragment fragment = (ViewerSettingContainerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater _layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this fragment, so their lookups go through its
        // component.
        return _layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(_layoutInflater, this));
    }

    public Hilt_ViewerSettingContainerBaseFragment() {
    }

    public Hilt_ViewerSettingContainerBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
