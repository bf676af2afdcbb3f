/*
 * Gives a TabInteractionListFragment, generic over its RecyclerView adapter type T, Hilt attach
 * and context handling. The first attach builds a context wrapper and injects through the
 * component that a() returns. After that, getContext and onGetLayoutInflater serve contexts
 * wrapped around this fragment.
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
 * Hilt base for the title list. It injects through ExploreSectionFragmentInjector, so this must
 * be an ExploreTitleListFragment.
 */
public abstract class ExploreTitleListFragmentBase<T extends RecyclerView.Adapter<RecyclerView.ViewHolder>> extends TabInteractionListFragment<T> implements ki.b {
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContextWrapper runs, so on a re-attach the check compares the earlier
    // wrapper's activity with the new activity.
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Inject only on the first attach.
    if (!injected) {
      // The flag flips before the inject call, so an exception there leaves it set and the next
      // attach skips injection.
      injected = true;
      ((ExploreSectionFragmentInjector) a()).injectExploreTitleListFragment((ExploreTitleListFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper only if the Activity overload has not already done so; a second call
    // keeps the existing wrapper.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ExploreSectionFragmentInjector) a()).injectExploreTitleListFragment((ExploreTitleListFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the base context only once; nothing in this class clears contextWrapper afterwards,
      // so later attaches reuse it.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentContexts.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper built from the inflater itself, so views inflated here
    // get a context tied to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object a() {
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

  /**
   * The field is volatile so that a thread which sees it non-null outside the lock also sees the
   * fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
