/*
 * Adds Hilt field injection to the end-view fragment: on attach it wraps the host context, builds
 * the fragment's component lazily through a(), and injects the subclass once. initContextWrapper()
 * sets the wrapper and parentContextAvailable together and never clears them, so onAttach,
 * getContext() and the inflater all share that state.
 */
package com.gardarix.yonder.feature.viewer.endview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseViewerEndViewFragment extends Fragment implements ki.b {
    // Created lazily on the first call to a().
    public volatile FragmentComponentManager componentManager;
    // Used to ensure the injector is initialized only once.
    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked locking: the unlocked read of the volatile field skips the lock once a
        // manager exists, and the second check stops two threads that both saw null from creating
        // two managers.
        if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
        componentManager = new FragmentComponentManager(this);
            }
        }
    }

        return componentManager.generatedComponent();
    }
    public final Object componentLock = new Object();

    public BaseViewerEndViewFragment(int contentLayoutId) { super(contentLayoutId);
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
            parentContextAvailable = fi.a_2.a(super.getContext());
        }
    }

    // Fails if the fragment was already attached with a context of a different activity.
@Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is read before initContextWrapper runs and is never reset, so on a re-attach
        // it still points at the first activity, and the check compares against that activity.
        k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            ViewerEndViewInjector injector = ( ViewerEndViewInjector) a();
            final Object fragment = ( Object) this;

            // The cast needs this object to be a ViewerEndViewFragment; any other subclass throws
            // ClassCastException on its first attach.
            injector.inject(( ViewerEndViewFragment) fragment);

        }
    }

@Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ViewerEndViewInjector injector = ( ViewerEndViewInjector) a();
            final Object fragment = ( Object) this;

            injector.inject(( ViewerEndViewFragment) fragment);

        }

    }

@Override
    public final Context getContext() {
        // The result is null only when the framework context is null and the flag is false, as
        // before the first attach. A true flag means the wrapper already exists, so it is returned
        // even after detach.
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
    return hi.a_2.b(this, super.getDefaultViewModelProviderFactory());
}


}
