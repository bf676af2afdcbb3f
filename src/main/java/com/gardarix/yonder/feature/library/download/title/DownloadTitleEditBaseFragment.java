/*
 * Supplies Hilt wiring for DownloadTitleEditFragment. a() creates the component manager once under
 * componentLock, and initContextWrapper stores a context wrapper plus the contextInjected flag.
 * Either onAttach overload then injects once through DownloadTitleEditInjector. The wrapper drives
 * getContext and the layout inflater, and the default ViewModel factory is routed through
 * hi.a_2.b. The concrete subclass must be DownloadTitleEditFragment, and its component must
 * implement DownloadTitleEditInjector.
 */
package com.gardarix.yonder.feature.library.download.title;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DownloadTitleEditBaseFragment extends Fragment implements ki.b {
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextInjected;
	public volatile FragmentComponentManager componentManager;
	/**
	 * A dedicated lock object keeps component creation from contending with other code that
	 * synchronizes on the fragment itself.
	 */
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object a() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	public final void initContextWrapper() {
		// The null check makes wrapper creation one-time; contextInjected is recorded only at that
		// moment.
		if (this.contextWrapper == null) {
			final Context context = super.getContext();
			this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
			this.contextInjected = fi.a_2.a(super.getContext());
		}
	}

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
		final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
		// Passes when there is no wrapper yet or its activity matches the one attaching, and fails
		// for a fragment moved to a new activity.
		k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContextWrapper();
		if (!this.injected) {
			this.injected = true;
			final DownloadTitleEditInjector downloadTitleEditFragment = (DownloadTitleEditInjector)this.a();
			final DownloadTitleEditFragment downloadTitleEditFragment2 = (DownloadTitleEditFragment)this;
			downloadTitleEditFragment.injectDownloadTitleEditFragment(downloadTitleEditFragment2);
		}
	}

	public DownloadTitleEditBaseFragment() {
	}

	/**
	 * Forwards a layout resource id to Fragment; the no-argument constructor above leaves the view
	 * to onCreateView.
	 */
	public DownloadTitleEditBaseFragment(final int n) {
		super(n);
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, (Fragment) this));
	}

	@Override
	public final Context getContext() {
		// With no host context, null comes back unless contextInjected was set true. After a
		// detach, a true flag makes the old wrapper come back instead.
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void onAttach(final Context context) {
		super.onAttach(context);
		this.initContextWrapper();
		if (!this.injected) {
			this.injected = true;
			final DownloadTitleEditInjector downloadTitleEditFragment = (DownloadTitleEditInjector)this.a();
			final DownloadTitleEditFragment downloadTitleEditFragment2 = (DownloadTitleEditFragment)this;
			downloadTitleEditFragment.injectDownloadTitleEditFragment(downloadTitleEditFragment2);
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The default factory from Fragment is passed with this fragment to hi.a_2.b. The result
		// is used for ViewModels requested without an explicit factory.
		return hi.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
	}

}
