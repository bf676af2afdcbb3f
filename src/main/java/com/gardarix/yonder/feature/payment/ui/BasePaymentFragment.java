/*
 * Gives the payment fragment one-time dependency injection and a Context wrapped for it. Both
 * onAttach overloads build the wrapper once through initContextWrapper(). Then, guarded by the
 * injected flag, they cast the component from a() to PaymentFragmentInjector and inject this
 * fragment as a PaymentFragment. getContext() and onGetLayoutInflater() return wrapped contexts,
 * and a() creates its FragmentComponentManager lazily under a lock.
 */
package com.gardarix.yonder.feature.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base view class for payment screen
 */
public abstract class BasePaymentFragment extends Fragment implements ki.b {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object a() {
    // The field is checked without and then inside the lock, so concurrent first calls still
    // create only one manager.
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
    // Returns null when there is no base context and hasFragmentContext is false; in every other
    // case it returns the cached wrapper, building it here if needed.
    if (super.getContext() == null && !hasFragmentContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Both fields are set only on this first call, from the base context present at that moment.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFragmentContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, when no wrapper exists yet, or when the cached
    // wrapper's activity is the one now attaching; a different activity makes it false, and the
    // message below is passed with it.
    k0.c_2.d(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    // The flag is set before injecting, so whichever overload runs first injects and any later
    // call skips; the casts throw ClassCastException if either type does not match.
    if (!injected) {
      injected = true;
      ((PaymentFragmentInjector) a()).inject((PaymentFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Repeats the same steps without the activity comparison; the wrapper null check and the flag
    // make a second run a no-op.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PaymentFragmentInjector) a()).inject((PaymentFragment) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the inflater on each call, so views it inflates get a context
    // created for this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Shared by both onAttach overloads and never reset, so attaching the same instance again does
   * not inject a second time.
   */
  public boolean injected = false;

  /**
   * This is the only constructor, so every subclass must supply a layout resource id, which
   * Fragment inflates as the default view.
   */
  public BasePaymentFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(
        BasePaymentFragment.this, super.getDefaultViewModelProviderFactory());
  }
}
