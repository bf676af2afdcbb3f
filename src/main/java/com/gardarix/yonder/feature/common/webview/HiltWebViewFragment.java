/*
 * Fragment base that wires Hilt into a web view fragment: it wraps the host context once, hands
 * that wrapper out from getContext and from the layout inflater, and injects members on the first
 * attach. Both onAttach overloads call initContextWrapper before injecting, and the shared
 * injected flag limits injection to one call; the component manager is created lazily under a
 * lock.
 */
package com.gardarix.yonder.feature.common.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltWebViewFragment extends Fragment implements ki.b {

  public FragmentContextWrapper contextWrapper;
  public boolean hasContext;
  /**
   * volatile so the double-checked creation in a() publishes a fully built manager to other
   * threads.
   */
  public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  public final void initContextWrapper() {
    // Runs once; later calls keep the first wrapper, so hasContext is also fixed at that point.
    if (this.contextWrapper == null) {
      this.contextWrapper = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      this.hasContext = fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
    // The condition holds when no wrapper exists yet or the existing one, via f_2.c, matches this
    // activity; the message covers the mismatch case.
    k0.c_2.d((viewComponentManager$FragmentContextWrapper == null
            || dagger.hilt.android.internal.managers.f_2.c(viewComponentManager$FragmentContextWrapper)
            == activity), "onAttach called multiple times with different Context!"
            + " Hilt Fragments should not be retained.");
    initContextWrapper();
    // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
    // fragment, so this flag stops a second injection.
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) a()).injectFragment((WebViewFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater with the wrapped context lets views inflated for this fragment see that
    // wrapper.
    return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      WebViewFragmentInjector injector = (WebViewFragmentInjector) a();
      injector.injectFragment((WebViewFragment) this);
    }
  }

  public HiltWebViewFragment() {
  }

  public HiltWebViewFragment(int i) {
    super(i);
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and hasContext was never set; otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
