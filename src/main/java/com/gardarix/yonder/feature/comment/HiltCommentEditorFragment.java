/*
 * Base fragment that injects the comment editor fragment through a lazily created component. On
 * attach it wraps the host context once and checks that a re-attach targets the same activity. On
 * the first attach it casts the component to CommentEditorFragmentInjector and injects itself as a
 * CommentEditorFragment. getContext and onGetLayoutInflater both hand out wrapped contexts, and
 * the view-model factory is passed through hi.a_2.b.
 */
package com.gardarix.yonder.feature.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltCommentEditorFragment extends Fragment implements ki.b {
  /**
   * Created once by initContextWrapper and never cleared in this class, so later attaches reuse
   * it. For that reason onAttach(Activity) compares the wrapper's activity with the new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the result of fi.a_2.a on the base context, recorded when the wrapper is made.
   * getContext consults it when the base context is null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public HiltCommentEditorFragment() {
      super();
      injected = false;

  }

  @Override
  public final Object a() {
    // Double-checked locking on the volatile field and lock yields a single
    // FragmentComponentManager, even when several threads make the first call at once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper and records the flag. Both therefore depend on
    // super.getContext() at that moment, which is null before the fragment is attached.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix =
          fi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, the method returns null. In every other case it
    // returns the wrapper, creating it on first use, never the base context itself.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the parent inflater into a new wrapper, so views this fragment inflates see
    // the wrapped context.
    return parentInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperActivity = contextWrapper;
    // The condition passed to k0.c_2.d holds on the first attach, when no wrapper exists yet, or
    // when re-attaching to the same activity the wrapper was built for.
    k0.c_2.d(
        wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    // Both onAttach overloads share this flag, so whichever runs first injects and the other
    // skips. The cast requires this object to be a CommentEditorFragment.
    if (!injected) {
      injected = true;
      ((CommentEditorFragmentInjector) a()).inject((CommentEditorFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one does no activity check before wrapping and injecting.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((CommentEditorFragmentInjector) a()).inject((CommentEditorFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hi.a_2.b(this,
        super.getDefaultViewModelProviderFactory());

  }
}
