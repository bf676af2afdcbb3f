/*
 * A base DialogFragment that connects a fragment to Hilt. A FragmentComponentManager is created
 * once and on demand, and a cached context wrapper is built on attach. The fragment is injected
 * exactly once through TitleRecommendationInjector, and the context, inflater and ViewModel
 * factory are swapped for Hilt-aware ones. The inject call casts this to
 * TitleRecommendationBottomSheetDialog, so each concrete subclass has to be of that type.
 */
package com.gardarix.yonder.feature.titledetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.FragmentContexts;
import viewmodel.HiltViewModelFactories;

/** Extended by Fragments that are Hilt injectable. */
public abstract class HiltInjectedFragment extends androidx.fragment.app.DialogFragment implements ki.b {

    /** Created lazily on the first component request. */
    public volatile FragmentComponentManager componentManager;
    /** Synchronized writes to/reads from {@link #componentManager} */
    public final Object componentLock = new Object();
    /**
     * When the host is an activity, the AndroidX super.onAttach(context) also calls
     * onAttach(Activity), so injection is reachable from both overloads. This flag keeps it to one
     * call.
     */
    public boolean injected = false;
    /**
     * getContext returns null only while the base context is null and this flag is false.
     */
    public boolean contextWrapperInitialized;
    /**
     * Built once and then kept, so it keeps wrapping the first activity's context even across
     * later attaches.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Double-checked locking on a volatile field ensures concurrent first callers create only one
     * FragmentComponentManager. Later calls skip the lock entirely.
     */
    @Override
    public final Object a() {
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
        // The null guard makes repeat calls no-ops; onAttach and getContext both call this method.
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperInitialized = FragmentContexts.isBaseContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((TitleRecommendationInjector) a()).inject((TitleRecommendationBottomSheetDialog) this);
        }
    }

    // A fragment re-attached to another activity would keep the old activity's context.
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, when there is no wrapper yet, or when the wrapper
        // resolves to this same activity.
        k0.c_2.d(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((TitleRecommendationInjector) a()).inject((TitleRecommendationBottomSheetDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created around the inflater on each call rather than reusing the cached
        // contextWrapper. Views inflated through it therefore see a Hilt-aware context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the flag still false, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !contextWrapperInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, so ViewModels without Hilt support can
        // still be created by the default one.
        return HiltViewModelFactories.getFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
