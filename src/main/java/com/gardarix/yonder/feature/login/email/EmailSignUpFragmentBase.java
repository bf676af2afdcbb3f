/*
 * Supplies the sign-up fragment with Hilt injection and a wrapped Context. ensureContextWrapper is
 * called from both onAttach overloads and from getContext, and it creates the
 * FragmentContextWrapper once. The first attach then hands this fragment, as an
 * EmailSignUpFragment, to EmailSignUpEntryPoint.inject. Before that, the Activity overload passes
 * k0.c_2.d a condition comparing any earlier wrapper with the new activity.
 */
package com.gardarix.yonder.feature.login.email;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class EmailSignUpFragmentBase extends Fragment implements ki.b {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  /**
   * Written under componentLock but read without the lock at the first test in a(); volatile makes
   * that read see the finished object.
   */
  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public EmailSignUpFragmentBase() {
  }

  public EmailSignUpFragmentBase(int layoutResId) {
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
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both calls use super.getContext(), because the overridden getContext would call
      // ensureContextWrapper again.
      hasParentContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperToCheck = contextWrapper;
    k0.c_2.d(wrapperToCheck == null || dagger.hilt.android.internal.managers.f_2.c(wrapperToCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((EmailSignUpEntryPoint) a()).inject((EmailSignUpFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Example: three inflations produce three separate wrappers, each around its own inflater
    // rather than around contextWrapper.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    // On an activity host, androidx routes this call into onAttach(Activity) first, where wrapping
    // and injection already happen.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((EmailSignUpEntryPoint) a()).inject((EmailSignUpFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // Example: after detach with hasParentContext false, super.getContext() is null, so null is
    // returned.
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
