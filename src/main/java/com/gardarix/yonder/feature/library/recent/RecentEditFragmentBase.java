/*
 * Gives a fragment lazy, per-instance dependency injection. a() builds one component manager under
 * a lock, and both attach hooks wrap the host context and inject once through
 * RecentEditEntryPoint. The layout inflater is also cloned onto a wrapped context. The component
 * that a() returns must implement RecentEditEntryPoint, or the cast at attach throws.
 */
package com.gardarix.yonder.feature.library.recent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class RecentEditFragmentBase extends Fragment implements ki.b {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the inject call, so whichever attach hook runs second skips injection.
   */
  public boolean injected = false;
  public RecentEditFragmentBase() {
  }

  public RecentEditFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    // Double-checked locking on the volatile field: racing callers build at most one manager, and
    // the lock is taken only while it is still null.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextChecked;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed once, together with the wrapper; getContext reads it to decide whether to return
      // null.
      contextChecked = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Gives null only when there is no host context and contextChecked is false. Otherwise it
    // returns the wrapper, which is built at most once, even after the host context is gone.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // The condition holds on first attach, when no wrapper exists yet. After that, it holds only
    // if the wrapper's activity is the one attaching now.
    k0.c_2.d(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((RecentEditEntryPoint) a()).injectRecentEdit();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Under androidx, this super call runs onAttach(Activity) when an activity hosts the fragment,
    // so the wrapper and inject steps below then find their guards already set.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((RecentEditEntryPoint) a()).injectRecentEdit();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflates views through a context wrapped around this fragment instead of the plain inflater
    // context.
    return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
