/*
 * Supplies the Hilt wiring for the episode list fragment. a() creates the FragmentComponentManager
 * once under componentLock and returns its component. onAttach casts that component to
 * EpisodeListFragmentInjector and calls inject(), the first time only. initContextWrapper() wraps
 * the framework context, and getContext() and onGetLayoutInflater() hand out wrapped versions
 * instead of the raw ones.
 */
package com.gardarix.yonder.feature.viewer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseEpisodeListFragment extends Fragment implements ki.b {
    // Created lazily on the first call to a().
    public volatile FragmentComponentManager componentManager;
    // Used to ensure the injector is initialized only once.
    public boolean injected = false;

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
    /**
     * It is initialised with the instance during construction, so it is already set when a() first
     * locks on it, even though it is declared after a().
     */
    public final Object componentLock = new Object();

    public BaseEpisodeListFragment(int contentLayoutId) { super(contentLayoutId);
    }
    // Lazily initialized by initContextWrapper().
public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
  * A flag set together with the contextWrapper; getContext() checks it when the
  * fragment has no context of its own.
  */
public boolean parentContextAvailable;
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            // This flag and the wrapper are written only here, inside the null check, so both are
            // computed at most once per instance.
            parentContextAvailable = fi.a_2.a(super.getContext());
        }
    }

    // Fails if the fragment was already attached with a context of a different activity.
@Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach the wrapper is still null, so the condition holds. Later attaches
        // compare the new activity with the one the kept wrapper was built for.
        k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            EpisodeListFragmentInjector injector = (EpisodeListFragmentInjector) a();
            final EpisodeListFragment fragment = (EpisodeListFragment) this;

            injector.inject();
        }
    }

@Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            EpisodeListFragmentInjector injector = (EpisodeListFragmentInjector) a();
            final EpisodeListFragment fragment = (EpisodeListFragment) this;

            injector.inject();
        }

    }

@Override
    public final Context getContext() {
        // Example: before attach, the base context is null and the flag is false, so the method
        // returns null; after detach with the flag true, it returns the earlier wrapper.
        if (super.getContext() == null && !parentContextAvailable) {
       return null;
                }

        initContextWrapper();
        return contextWrapper;
    }

@Override
public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
  LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
  return baseInflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(baseInflater, this));
}


@Override
public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed, with this fragment, to hi.a_2.b, and its result
    // becomes the default factory for this fragment's view models.
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
}


}
