/*
 * Gives the episode list fragment its Hilt setup. On attach, it wraps the base context in a
 * FragmentContextWrapper and injects the fragment once through an EpisodeListInjector, taken from
 * a lazily built FragmentComponentManager. getContext returns that wrapper, and
 * onGetLayoutInflater clones each inflater into a freshly wrapped context, so code and inflated
 * views see the fragment's component.
 */
package com.gardarix.yonder.feature.titledetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import contexts.FragmentContexts;
import checks.StateChecks;
import viewmodel.HiltViewModelFactories;

public abstract class TitleDetailEpisodeListFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Created on first need from super.getContext and then kept; onAttach(Activity) compares its
     * activity with any later attaching one.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from the base context when the wrapper is made; when false, getContext returns null
     * whenever the underlying context is null.
     */
    public boolean disableGetContextFallback;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the single inject call shared by both onAttach overloads.
     */
    public boolean injected = false;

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
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentContexts.isFallbackDisabled(super.getContext());
        }
    }

    /**
     * Passes the content layout id to Fragment(int), which inflates it as the fragment's view.
     */
    public TitleDetailEpisodeListFragmentBase(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = contextWrapper;
        // If a wrapper already exists, the activity now attaching must be the one it wraps;
        // otherwise the check fails with the quoted message.
        StateChecks.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The inject call that follows requires this object to be a
        // TitleDetailEpisodeListFragment, or the cast throws.
        if (!injected) {
            injected = true;
            ((EpisodeListInjector) generatedComponent()).injectEpisodeList((TitleDetailEpisodeListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper around the inflater, so views inflated through it get the
        // Hilt-aware context instead of the plain one.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EpisodeListInjector) generatedComponent()).injectEpisodeList((TitleDetailEpisodeListFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
