/*
 * Adds Hilt injection and a wrapped Context to the reset-password fragment. The first onAttach
 * checks the new Activity against any earlier wrapper and builds the FragmentContextWrapper. It
 * then passes this fragment, cast to EmailResetPasswordFragment, to
 * EmailResetPasswordEntryPoint.inject at most once. getContext returns the cached wrapper, while
 * onGetLayoutInflater wraps each inflater anew.
 */
package com.gardarix.yonder.feature.login.email;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class EmailResetPasswordFragmentBase extends Fragment implements ki.b {
  /**
   * Null until the first ensureContextWrapper call; after that it is reused by every getContext
   * call.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasParentContext;

  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public EmailResetPasswordFragmentBase() {
  }

  public EmailResetPasswordFragmentBase(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null test, made under the lock, keeps two racing threads from each building a
        // manager.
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
      // Recorded alongside the wrapper, from the unwrapped host context; getContext relies on it
      // once that context is gone.
      hasParentContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperToCheck = contextWrapper;
    // Passes on a first attach; on later attaches it compares f_2.c of the old wrapper with this
    // activity by reference.
    k0.c_2.d(wrapperToCheck == null || dagger.hilt.android.internal.managers.f_2.c(wrapperToCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      // The flag is set before the cast and inject, so a ClassCastException or a failed inject is
      // not retried on a later attach.
      injected = true;
      ((EmailResetPasswordEntryPoint) a()).inject((EmailResetPasswordFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((EmailResetPasswordEntryPoint) a()).inject((EmailResetPasswordFragment) this);
    }
  }

  @Override
  public final Context getContext() {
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
