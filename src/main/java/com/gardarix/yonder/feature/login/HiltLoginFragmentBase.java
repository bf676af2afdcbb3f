/*
 * Base for DeleteAccountFragment that injects it and routes its context through a component-aware
 * wrapper. On attach, ensureContextWrapper creates a FragmentContextWrapper once and records the
 * context-fix flag. The first attach then builds the FragmentComponentManager through
 * generatedComponent and injects the fragment. getContext and onGetLayoutInflater hand out wrapped
 * contexts instead of the host's. injected and componentContext are never reset, so they carry
 * over to later attaches of the same instance.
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

public abstract class HiltLoginFragmentBase extends Fragment implements
        ComponentHolder {
    /**
     * Volatile for the double-checked creation in generatedComponent; componentLock guards the
     * first write.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set once per instance by ensureContextWrapper and never cleared, so every later attach
     * reuses the first wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read by getContext to decide whether a detached fragment still returns its wrapper.
     */
    public boolean contextFixApplied;
    public boolean injected = false;

    public HiltLoginFragmentBase() {
    }

    public HiltLoginFragmentBase(int contentLayoutId) {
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
            // Wraps whatever host context is present at the first call, and the fix flag is
            // computed from that same context.
            ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContext = wrapper;
            contextFixApplied = FragmentContexts.isContextFixApplied(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is false, so this
        // returns null rather than wrapping null. After detach it returns the old wrapper only if
        // the flag was recorded as true.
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
        // On a re-attach, the stored wrapper must belong to the new activity or the state check
        // fails. The first attach passes because the wrapper is still null.
        StateChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, so the flag limits injection to a single
        // call. The cast requires the concrete class to be DeleteAccountFragment.
        if (!injected) {
            injected = true;
            ((DeleteAccountInjector) generatedComponent()).injectDeleteAccountFragment((DeleteAccountFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does not compare the stored wrapper with the new
        // host.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DeleteAccountInjector) generatedComponent()).injectDeleteAccountFragment((DeleteAccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context in a new wrapper rather than reusing
        // componentContext, and clones the inflater around it.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }
}
