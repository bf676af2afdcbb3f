/*
 * Base fragment that, on first attach, takes the component built by a lazily created
 * FragmentComponentManager, casts it to GiftBoxFragmentInjector and injects the GiftBoxFragment
 * subclass. getContext and the layout inflater hand out a FragmentContextWrapper around the host
 * context instead of the host context itself. The wrapper and the injected flag are set once and
 * then reused.
 */
package com.gardarix.yonder.feature.rewards.giftbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import k0.c_2;

public abstract class GiftBoxBaseFragment extends Fragment implements ki.b {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean disableGetContextFix;
  /**
   * Volatile so that a thread which sees it non-null in a() also sees the fully built manager; it
   * is written only while holding componentLock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public GiftBoxBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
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

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only together with the wrapper, so when getContext sees this flag true a wrapper
      // already exists to return.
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
    // The check passed to c_2.d holds on the first attach, when no wrapper exists yet, or when the
    // wrapper still belongs to this same activity.
    c_2.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // This flag makes injection run once, even when both onAttach overloads run for one attach.
    if (!injected) {
      injected = true;
      ((GiftBoxFragmentInjector) a()).inject((GiftBoxFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((GiftBoxFragmentInjector) a()).inject((GiftBoxFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
