/*
 * Base for LoginFragment that injects it and gives it a component-aware context.
 * ensureContextWrapper builds one FragmentContextWrapper per instance on attach and records the
 * context-fix flag. The first attach then creates the FragmentComponentManager through
 * generatedComponent and calls injectLoginFragment. getContext and onGetLayoutInflater return
 * wrapped contexts. The injected flag and the wrapper persist across re-attaches.
 */
package com.gardarix.yonder.feature.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.StateChecks;
import component.ComponentHolder;
import contexts.FragmentContexts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class HiltLoginFragmentBase2 extends Fragment implements
        ComponentHolder {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager; componentLock serialises the first creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Assigned only while it is null, so the wrapper from the first attach is kept for the life of
     * the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Decides whether getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextFixApplied;
    public boolean injected = false;

    public HiltLoginFragmentBase2() {
    }

    public HiltLoginFragmentBase2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            // Uses the host context present at the first call, and the fix flag is computed from
            // the same context.
            ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContext = wrapper;
            contextFixApplied = FragmentContexts.isContextFixApplied(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before any attach, the host context is null and the flag is false, so this
        // returns null. After detach it returns the stored wrapper only when the flag was recorded
        // as true.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A re-attach to a different activity than the stored wrapper's fails this check. The
        // first attach passes because no wrapper exists yet.
        StateChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both overloads may run during one attach; the flag keeps injectLoginFragment to one
        // call. The cast requires the subclass to be LoginFragment.
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload does not check the stored wrapper against the new host.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater's context on each call, separate from
        // componentContext, and clones the inflater with it.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }
}
