/*
 * Gives HomeFragment its Hilt component, context and inflater. a() builds one
 * FragmentComponentManager on first use. Each onAttach overload casts the component to
 * HomeFragmentInjector and this object to HomeFragment, so a subclass of any other type throws
 * ClassCastException. getContext and onGetLayoutInflater hand out FragmentContextWrapper
 * instances, and the superclass view model factory is passed to hi.a_2.b.
 */
package com.gardarix.yonder.feature.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for the home fragment: lazily builds its component, wraps the context and injects
 * once on attach.
 */
public abstract class HomeFragmentBase extends Fragment implements ki.b {
  /**
   * Null until a() first runs, and assigned once, under componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Read and written only in the onAttach overloads, which the fragment lifecycle calls on the
   * main thread.
   */
  public boolean injected = false;
  public HomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    // Double-checked locking; the volatile field lets readers skip the lock once the manager
    // exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every call returns the component of that one manager.
    return componentManager.generatedComponent();
  }

  /**
   * Created once by initContextWrapper and then kept; onAttach reads it to find the activity of an
   * earlier attach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the fi.a_2.a result for the base context, which getContext reads.
   */
  public boolean contextChecked;

  public final void initContextWrapper() {
    // Later calls, such as from the second onAttach overload, build nothing.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null until attached, so the wrapper is never built around a null base context.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Taken before initContextWrapper, so it is null on a first attach and the check passes.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Re-attaching to another activity would leave stale injected objects, so a different activity
    // is rejected.
    k0.c_2.d(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    // Both onAttach overloads may run; the flag makes injection happen only once.
    if (!injected) {
      injected = true;
      ((HomeFragmentInjector) a()).injectHomeFragment((HomeFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // In AndroidX, super.onAttach(context) calls the Activity overload when the host has an
    // activity. Injection usually happens there, and this branch then finds injected already true.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HomeFragmentInjector) a()).injectHomeFragment((HomeFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // cloneInContext leaves the superclass inflater unchanged and keeps its factories on the copy.
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapper tied to this fragment.
    return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
