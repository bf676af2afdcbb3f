/*
 * Base fragment that routes attach, context and inflater through a Hilt FragmentComponentManager,
 * and injects ExploreHomeFragment through ExploreFragmentInjector. On attach it builds a context
 * wrapper once. On the first attach only, it also takes the component from a() and injects itself.
 * After that, getContext and onGetLayoutInflater hand out wrapped contexts.
 */
package com.gardarix.yonder.feature.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.FragmentContexts;

public abstract class ExploreHomeFragmentBase extends Fragment implements ki.b {
  public ExploreHomeFragmentBase() {
    super();
  }

  /**
   * Passes the content layout id straight to Fragment's own constructor.
   */
  public ExploreHomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before initContextWrapper runs, so the check sees the wrapper from an
    // earlier attach, if there was one.
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Inject only on the first attach.
    if (!injected) {
      // The cast needs the runtime class to be ExploreHomeFragment. The flag is set before
      // injecting, so an inject that throws is not tried again on a later attach.
      injected = true;
      ((ExploreFragmentInjector) a()).injectExploreHomeFragment((ExploreHomeFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // This overload shares the injected flag with the Activity overload, so injection runs once
    // even when both overloads are called.
    if (!injected) {
      injected = true;
      ((ExploreFragmentInjector) a()).injectExploreHomeFragment((ExploreHomeFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is built from the current base context only while the field is null; nothing
      // in this class resets it afterwards.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentContexts.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no context and contextInjected is false. If
    // contextInjected is true, the wrapper from an earlier attach is returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object a() {
    // Double-checked locking. The volatile field and componentLock ensure each fragment creates
    // one FragmentComponentManager, even across threads, and onAttach casts its component to the
    // injector.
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

  public boolean contextInjected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
