/*
 * Base fragment that, on first attach, resolves the component of a lazily created
 * FragmentComponentManager, casts it to SearchFragmentInjector and calls its no-argument inject.
 * getContext and the cloned layout inflater both expose a FragmentContextWrapper around the host
 * context rather than the host context. The wrapper, the manager and the injected flag are each
 * made or set once per instance.
 */
package com.gardarix.yonder.feature.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import k0.c_2;

public abstract class SearchBaseFragment extends Fragment implements ki.b {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean disableGetContextFix;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * With no content layout id, the Fragment base creates no view on its own; the other constructor
   * passes the id for it to inflate.
   */
  public SearchBaseFragment() { }

  public SearchBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    // Lazily builds the manager once; componentLock and the volatile field keep two threads from
    // creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed once with the wrapper, so getContext can rely on a wrapper existing whenever this
      // flag is true.
      disableGetContextFix = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Holds on first attach, when no wrapper exists yet, or when the wrapper still resolves to
    // this very activity.
    c_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SearchFragmentInjector injector = (SearchFragmentInjector) a();
      // The cast only checks the fragment type; the injector takes no argument.
      SearchFragment fragment = (SearchFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SearchFragmentInjector injector = (SearchFragmentInjector) a();
      // The cast only checks the fragment type; the injector takes no argument.
      SearchFragment fragment = (SearchFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
