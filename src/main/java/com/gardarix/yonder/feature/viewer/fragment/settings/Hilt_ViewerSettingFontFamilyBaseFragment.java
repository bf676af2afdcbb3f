/*
 * Supplies the font-family settings fragment with a Hilt component, a wrapped context and a
 * wrapped ViewModel factory, and runs its injection once on first attach. a() creates the
 * FragmentComponentManager lazily under componentLock, and all callers share it. The context
 * wrapper is made on first need and then reused by getContext, while onGetLayoutInflater clones
 * the inflater around a fresh wrapper. Both onAttach overloads prepare the wrapper first and then
 * inject, guarded by the injected flag.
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

public abstract class Hilt_ViewerSettingFontFamilyBaseFragment extends Fragment implements ki.b {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object a() {
        // Checked again under the lock so that concurrent first calls create just one manager; the
        // field is volatile so the unlocked read sees a fully built one.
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
            // Made once from the host context and never rebuilt afterwards.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = fi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset, returns null instead of building a wrapper.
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
        // The wrapper survives re-attach unchanged, so a second attach must come from the same
        // activity.
        k0.c_2.d(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before the cast and the inject call, so if the other overload runs in
        // the same attach it finds the flag true and skips injection.
        if (!injected) {
            injected = true;
            ViewerSettingFontFamilyInjector injector = (ViewerSettingFontFamilyInjector) a();
            // Fails fast when this base is not extended by ViewerSettingFontFamilyComponent.
            ViewerSettingFontFamilyComponent component = (ViewerSettingFontFamilyComponent) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ViewerSettingFontFamilyInjector injector = (ViewerSettingFontFamilyInjector) a();
            // Fails fast when this base is not extended by ViewerSettingFontFamilyComponent.
            ViewerSettingFontFamilyComponent component = (ViewerSettingFontFamilyComponent) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater _layoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made on each call here; the cached contextWrapper is not used.
        return _layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(_layoutInflater, this));
    }

    public Hilt_ViewerSettingFontFamilyBaseFragment() {
    }

    public Hilt_ViewerSettingFontFamilyBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
