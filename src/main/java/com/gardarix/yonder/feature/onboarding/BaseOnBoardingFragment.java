/*
 * Gives the onboarding fragment one-time dependency injection and a wrapped Context. On attach,
 * initContextWrapper() wraps the base context once through FragmentComponentManager, and inject()
 * casts the component from a() to OnBoardingInjector. After that, getContext() hands out the
 * cached wrapper in place of the plain context, and onGetLayoutInflater() clones the inflater into
 * a wrapper built around it. The injected flag and the null check on contextWrapper make repeated
 * attaches no-ops.
 */
package com.gardarix.yonder.feature.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseOnBoardingFragment extends Fragment implements ki.b {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object a() {
    // The field is checked outside and then inside the lock, so only one FragmentComponentManager
    // is created per fragment.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper; // Cached ContextWrapper for the dependency graph.

  // Lets getContext() return the wrapper while super.getContext() is null.
  public boolean hasFragmentContext;

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and hasFragmentContext is false; in every
    // other case it returns the cached wrapper, building it first if needed.
    if (super.getContext() == null && !hasFragmentContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    // The wrapper is built only once, so hasFragmentContext is also computed just once, from the
    // base context present at that moment.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFragmentContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The condition passed here is true on the first attach, when no wrapper exists, or when the
    // cached wrapper belongs to the activity now attaching; it is false when the wrapper belongs
    // to a different activity, and the message below is passed with it.
    k0.c_2.d(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // A no-op if an earlier attach already built the wrapper.
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Repeats the same steps without the activity comparison; the wrapper check and the injected
    // flag make a second run harmless.
    initContextWrapper();
    inject();
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater, so layouts inflated for this fragment
    // get a context created for it and not only the activity's context.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public boolean injected = false;
  protected void inject()
  {
    // The flag is set first, so any later onAttach skips injection.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement OnBoardingInjector.
      OnBoardingInjector injector = (OnBoardingInjector) a();
      // Fails fast when this base is not an OnBoardingFragment.
      OnBoardingFragment fragment = (OnBoardingFragment) this;
      injector.inject();
    }
  }

  public BaseOnBoardingFragment() {
    super();
  }

  public BaseOnBoardingFragment(int contentLayoutId) {
    // Passes the layout id to Fragment, which inflates it as the fragment's default view.
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(
        BaseOnBoardingFragment.this, super.getDefaultViewModelProviderFactory());
  }
}
