/*
 * Base for PromotionNormalFragment: attaching builds a single FragmentContextWrapper, after which
 * inject() obtains the component from component() and hands the fragment to
 * PromotionNormalInjector. getContext, both onAttach overloads and inject() share the wrapper, the
 * flag read with it and the injected marker, and the wrapper always exists before injection runs.
 * Until the first attach, getContext returns null.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.StateChecks;
import component.HasComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import contexts.FragmentContexts;
import viewmodel.HiltViewModelFactories;

public abstract class PromotionNormalHiltFragment extends Fragment implements HasComponent {

    /**
     * Double-checked under componentLock; volatile makes the unlocked read see a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, and set before injection starts, so a second attach or a failed injection does
     * not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object component() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean contextFixEnabled;

    /**
     * Created on first attach and never replaced, so it stays tied to the first host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Creates the {@link ViewComponentManager.FragmentContextWrapper} on first use and reads the context fix flag.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentContexts.isContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // Because the wrapper is not rebuilt, a later attach must come from the same activity;
        // otherwise checkState fails.
        StateChecks.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When the framework forwards onAttach(Context) to onAttach(Activity), both run; the null
        // check and the injected flag make the second pass a no-op.
        ensureContextWrapper();
        inject();
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((PromotionNormalInjector) component()).injectPromotionNormalFragment((PromotionNormalFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper holding this fragment, so views inflated through it can
        // reach the fragment's component via their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public PromotionNormalHiltFragment() {
        super();
    }

    public PromotionNormalHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
