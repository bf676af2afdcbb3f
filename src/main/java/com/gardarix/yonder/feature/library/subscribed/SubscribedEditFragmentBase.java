/*
 * Lets the fragment receive its dependencies lazily and only once. a() lazily builds one component
 * manager guarded by componentLock. Each attach callback wraps the host context and then injects
 * through SubscribedEditEntryPoint. Layout inflation runs through a context wrapped around this
 * fragment. Subclasses must be SubscribedEditFragment, and the component from a() must implement
 * SubscribedEditEntryPoint, or the attach casts throw.
 */
package com.gardarix.yonder.feature.library.subscribed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SubscribedEditFragmentBase extends Fragment implements ki.b {
  public SubscribedEditFragmentBase() {
  }

  public SubscribedEditFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before the inject call so that only the first attach callback injects.
   */
  public boolean injected = false;

  @Override
  public final Object a() {
    // The volatile read lets callers that find a manager skip the lock. The second check inside
    // the lock keeps a racing thread from replacing the manager.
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
    // Later attaches keep the first wrapper, because creation happens only while it is null.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null comes back only when the host context is absent and contextChecked is false. In every
    // other case the wrapper is built if needed and returned.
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
    // The condition is trivially true on the first attach. Afterwards it requires the wrapper's
    // activity to be the same instance that is now attaching.
    k0.c_2.d(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SubscribedEditEntryPoint) a()).injectSubscribedEdit((SubscribedEditFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // androidx calls onAttach(Activity) from here when the host is an activity, so the wrapper and
    // injected guards usually make the lines below no-ops.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SubscribedEditEntryPoint) a()).injectSubscribedEdit((SubscribedEditFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views get their context from a wrapper built around this inflater and fragment.
    return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
