/*
 * Gives a fragment a Hilt component manager, a FragmentContextWrapper around its host context, and
 * one-time injection on attach. Both onAttach overloads first create the wrapper, then call a() to
 * get the component and inject the fragment. getContext and onGetLayoutInflater hand out the
 * wrapped context instead of the plain host. The injected flag and the lazily created manager are
 * shared by both overloads, so injection happens at most once per instance.
 */
package com.gardarix.yonder.feature.promotion.countdowndeal.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CountdownDealBaseFragment extends Fragment implements ki.b {
    /**
     * Set only by initializeComponentContext, and only while null, so it is never replaced once
     * created.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so that the first, unsynchronized null check in a() sees a fully constructed
     * manager that another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /* Lazily creates the component manager (double-checked locking) and returns its component. */
    @Override
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag off, returns null instead of building a wrapper around
        // a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Builds the wrapper and computes the flag from the same host context in one step.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = fi.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // Passes the condition that either no wrapper exists yet or the wrapper's activity is this
        // activity, along with a message about retained fragments.
        k0.c_2.d(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The guard is shared with onAttach(Context), so injection runs once even if both
        // overloads are invoked. The cast means only a CountdownDealListFragment instance can get
        // through without a ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((CountdownDealListFragmentComponent) a()).inject((CountdownDealListFragment) this);
        }
    }

    public CountdownDealBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views inflated for this fragment receive
        // the component-aware context rather than the plain host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public CountdownDealBaseFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Follows the same order as the Activity overload: the wrapper is created first, then the
        // fragment is injected through a().
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CountdownDealListFragmentComponent) a()).inject((CountdownDealListFragment) this);
        }
    }
}
