/*
 * Base dialog fragment that builds a dependency component lazily, wraps the host context so
 * inflation and getContext see that component, and injects itself once when attached. The first
 * attach creates the context wrapper and then calls inject through InvalidAccountDialogInjector,
 * so a concrete subclass has to be an InvalidAccountDialogFragment or the cast fails. The
 * component manager and wrapper are created once and reused by later calls, and the ViewModel
 * factory is routed through HiltViewModelFactories.
 */
package com.gardarix.yonder.feature.common.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import contexts.FragmentContexts;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class AccountHiltFragment extends DialogFragment implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFallback;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Returns the component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists; the second check inside the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Idempotent: the wrapper and the fallback flag are taken from the base context the first time
     * and reused afterwards.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallback = FragmentContexts.getHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

        // A wrapper left from an earlier attach must belong to this same activity; attaching the
        // same instance to a different activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        // The androidx onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so both overloads can run for one attach; the injected flag limits injection
        // to the first of them.
        if (!injected) {
            injected = true;
            ((InvalidAccountDialogInjector) generatedComponent()).inject((InvalidAccountDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context makes views inflated by this fragment see the
        // component-aware context instead of the plain host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((InvalidAccountDialogInjector) generatedComponent()).inject((InvalidAccountDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and no fallback was recorded; otherwise the wrapper is
        // built on demand and returned in place of the raw context.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested from this fragment go through
        // HiltViewModelFactories, passing the default factory along.
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
