/*
 * Gives the search-result fragment Hilt injection and a Hilt-aware context. The host context is
 * wrapped once in a FragmentContextWrapper, which getContext and the layout inflater hand out. The
 * Dagger component comes lazily from a FragmentComponentManager. The first onAttach to run casts
 * that component to SearchResultFragmentInjector and injects the instance, which must be a
 * SearchResultFragment or the cast throws.
 */
package com.gardarix.yonder.feature.search.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import contexts.FragmentContexts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import util.Checks;
import viewmodel.HiltViewModelFactories;

public abstract class SearchResultFragmentBase extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Volatile so the unlocked null test in generatedComponent sees a manager fully built on
    * another thread; the test inside the lock keeps creation to one.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injectionDone = false;
   /**
    * Recorded when the wrapper is first built; when true, getContext returns the wrapper even
    * while the plain fragment context is null.
    */
   public boolean hasParentContext;

   public SearchResultFragmentBase(int layout) {
      super(layout);
   }

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.hasParentContext = FragmentContexts.hasParentContext(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Null only when there is no fragment context and no parent context was recorded; otherwise
      // the wrapper, built on the first call.
      if (super.getContext() == null && !this.hasParentContext) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return HiltViewModelFactories.forFragment(this, factory);
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // False only when a wrapper already exists and its activity differs from the one attaching,
      // as when one instance moves to a second activity.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Checks.checkState(
         sameActivity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContextWrapper();
      // The flag is set before injecting, so injection runs once even though androidx's
      // onAttach(Context) calls the Activity overload, and it is not retried if it throws.
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((SearchResultFragmentInjector) this.generatedComponent()).injectSearchResultFragment((SearchResultFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the clone get the Hilt wrapper as their context rather than the
      // plain host one.
      ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this);
      inflater = inflater.cloneInContext(wrapper);
      return inflater;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((SearchResultFragmentInjector) this.generatedComponent()).injectSearchResultFragment((SearchResultFragment) this);
      }
   }
}
