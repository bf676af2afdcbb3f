/*
 * Hilt base for LibraryFragment. It creates its component manager lazily and wraps both the
 * fragment's context and its layout inflater in a Hilt context wrapper. On the first attach it
 * runs member injection once, and it sends default ViewModel creation through Hilt's fragment
 * factory. Injection casts this to LibraryFragment, so only that subclass can be attached without
 * a ClassCastException.
 */
package com.gardarix.yonder.feature.library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.FragmentContexts;

import viewmodel.HiltViewModelFactories;

import checks.StateChecks;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LibraryBaseFragment extends Fragment implements GeneratedComponentManager {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * volatile lets the unlocked null check in generatedComponent see a manager that another thread
   * finished creating.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards against injecting twice, since both onAttach overloads may run for one attach.
   */
  public boolean injected = false;

  /**
   * Set by FragmentContexts.shouldKeepContext. When true, getContext keeps returning the wrapper
   * even after the base context has become null.
   */
  public boolean contextInjected;

  public LibraryBaseFragment(@androidx.annotation.LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  public LibraryBaseFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached, and unless the context is kept, this returns null the way a plain Fragment
    // does, instead of building a wrapper around a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A first attach, with no wrapper yet, always passes. A re-attach to a different activity
    // fails the state check with the message shown.
    StateChecks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      ((LibraryFragmentInjector) generatedComponent()).inject((LibraryFragment) this);
    }
  }

  /**
   * Returns a LayoutInflater for this fragment that wraps the base context with a Hilt Context.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater onto the Hilt wrapper makes views inflated for this fragment receive
    // that wrapper as their context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    // The wrapper is created once, from the first attached context, and later calls reuse it.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentContexts.shouldKeepContext(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      ((LibraryFragmentInjector) generatedComponent()).inject((LibraryFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one that Fragment supplies.
    return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
