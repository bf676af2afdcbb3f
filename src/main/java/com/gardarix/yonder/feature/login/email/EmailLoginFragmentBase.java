/*
 * Gives the email login fragment Hilt injection and a wrapped Context. On the first attach,
 * ensureContextWrapper builds a FragmentContextWrapper around the host context. The object from
 * a() is then cast to EmailLoginEntryPoint, and its inject runs once, guarded by injected.
 * getContext and onGetLayoutInflater hand out wrapped contexts instead of the raw host context.
 * a() creates the component manager lazily under componentLock.
 */
package com.gardarix.yonder.feature.login.email;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class EmailLoginFragmentBase extends Fragment implements ki.b {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  /**
   * Volatile so that the unlocked null test in a() never sees a half-built manager.
   */
  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so a repeated attach never injects twice.
   */
  public boolean injected = false;

  public EmailLoginFragmentBase() {
  }

  public EmailLoginFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() because the overridden getContext calls back into this method.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper fills the field; null here means this is the first attach,
    // which passes the check.
    ViewComponentManager.FragmentContextWrapper wrapperToCheck = contextWrapper;
    k0.c_2.d(wrapperToCheck == null || dagger.hilt.android.internal.managers.f_2.c(wrapperToCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      EmailLoginEntryPoint entryPoint = (EmailLoginEntryPoint) a();
      // checks that this is the concrete login fragment
      EmailLoginFragment fragment = (EmailLoginFragment) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    // With an activity host, the androidx super.onAttach(Context) calls onAttach(Activity) above
    // first, so the guards here find the work already done.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      EmailLoginEntryPoint entryPoint = (EmailLoginEntryPoint) a();
      // checks that this is the concrete login fragment
      EmailLoginFragment fragment = (EmailLoginFragment) this;
      entryPoint.inject();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the host context is gone and hasParentContext is false; when it is
    // true, the existing wrapper is still returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
