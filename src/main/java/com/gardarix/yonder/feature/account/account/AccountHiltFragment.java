package com.gardarix.yonder.feature.account.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base class of {@link AccountFragment}. It wraps the fragment's {@link Context} for Hilt and
 * injects the fragment on its first attach.
 */
public abstract class AccountHiltFragment extends Fragment implements ki.b {
  // Context wrapper returned by getContext().
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  // Lets getContext() return the wrapper even while the fragment itself has no context.
  public boolean hasHiltParentContext;

  /**
   * Volatile so the unlocked null check in a() sees a manager fully built by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Wraps the default view model factory.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public AccountHiltFragment() {
    super();
  }

  public AccountHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    // The component manager is created lazily, once.
    if (componentManager == null) {
      // Double-checked locking: the second check stops two threads that both saw null from each
      // creating a manager.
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
    // Before attach there is no context, and null is returned unless a wrapper was already set up
    // over a Hilt parent context.
    if (super.getContext() == null && !hasHiltParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the first attached context; later attaches reuse it, which is why
      // onAttach(Activity) checks that the activity is unchanged.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltParentContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the fragment-scoped wrapper as their context.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left over from an earlier attach must belong to the same activity; a retained
    // fragment moved to a new activity fails here.
    k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Inject only on the first attach.
    if (!injected) {
      // The flag is set before injecting, so a second attach callback during or after injection
      // does not inject again.
      injected = true;
      ((AccountFragmentInjector) a()).injectAccount((AccountFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      ((AccountFragmentInjector) a()).injectAccount((AccountFragment) this);
    }
  }
}
