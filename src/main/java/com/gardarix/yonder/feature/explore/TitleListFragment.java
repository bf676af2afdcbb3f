/*
 * Hilt base for a tab list fragment with adapter type T. It injects RankingTitleListFragment
 * through the IdResources component that a() returns. Attach creates the context wrapper and runs
 * injection once, and getContext and onGetLayoutInflater then build on that wrapper and component.
 */
package com.gardarix.yonder.feature.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.FragmentContexts;

/**
 * Hilt base that injects through IdResources. The runtime instance must be a
 * RankingTitleListFragment, or the cast throws.
 */
public abstract class TitleListFragment<T extends RecyclerView.Adapter<RecyclerView.ViewHolder>> extends TabInteractionListFragment<T> implements ki.b {
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Inject only on the first attach.
    if (!injected) {
      // Setting the flag here also guards the Context overload, which checks the same field.
      injected = true;
      ((IdResources) a()).injectRankingTitleListFragment((RankingTitleListFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The Context overload skips the activity check and goes straight to the same once-only
    // injection.
    if (!injected) {
      injected = true;
      ((IdResources) a()).injectRankingTitleListFragment((RankingTitleListFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored together with the wrapper; getContext relies on it when the fragment's own context
      // is null.
      contextInjected = FragmentContexts.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null and contextInjected is false, so null comes back.
    // After attach, the wrapper is returned instead of the raw context.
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
    // The first check skips the lock once the manager exists. The second check, inside
    // componentLock, stops two threads from each creating a manager.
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

  /**
   * Lock object used only by a() when creating componentManager.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
