/*
 * Adds Hilt injection and a Hilt-aware context to the nickname-change fragment. A
 * FragmentContextWrapper built once from the host context backs getContext and the cloned layout
 * inflater. A FragmentComponentManager created on first request supplies the Dagger component. The
 * first onAttach call casts that component to NicknameChangeEntryPoint and injects the instance,
 * which must be a NicknameChangeFragment.
 */
package com.gardarix.yonder.feature.setting;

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

public abstract class NicknameChangeFragmentBase extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injectionDone = false;
   /**
    * Recorded with the wrapper; lets getContext return the wrapper even while Fragment's own
    * context is null.
    */
   public boolean hasParentContext;

   public NicknameChangeFragmentBase() {
   }

   public NicknameChangeFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   public final void initContextWrapper() {
      // Guarded so the wrapper and the flag reflect only the context seen on the first call.
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
         this.hasParentContext = FragmentContexts.hasParentContext(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Example: detached with no parent recorded gives null, while attached gives the same
      // wrapper every time.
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
         // Entered only while the manager is null; rechecking under the lock stops two racing
         // threads from each creating one.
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
      // sameActivity becomes false only when an existing wrapper points at a different activity,
      // as when one instance is reattached elsewhere.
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
      // androidx runs this overload from onAttach(Context) when an activity hosts the fragment, so
      // the flag keeps injection to one call.
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((NicknameChangeEntryPoint) this.generatedComponent()).inject((NicknameChangeFragment) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this);
      // Inflated views get the Hilt wrapper as their context instead of the plain host context.
      inflater = inflater.cloneInContext(wrapper);
      return inflater;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((NicknameChangeEntryPoint) this.generatedComponent()).inject((NicknameChangeFragment) this);
      }
   }
}
