/*
 * Builds a Hilt-injected fragment base: a() lazily creates a FragmentComponentManager,
 * initContextWrapper wraps the host context once, and the first attach injects this instance as a
 * DownloadEpisodeFragment. getContext, onGetLayoutInflater and both onAttach overloads rely on
 * that wrapper, so the fragment and the views it inflates see the wrapped context. The component
 * from a() must implement DownloadEpisodeInjector and the instance must be a
 * DownloadEpisodeFragment, or the casts in onAttach throw.
 */
package com.gardarix.yonder.feature.library.download.episode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DownloadEpisodeBaseFragment extends Fragment implements ki.b {
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextInjected;
	/**
	 * Volatile so that the double-checked creation in a() hands other threads a fully built
	 * manager.
	 */
	public volatile FragmentComponentManager componentManager;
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
		// Only the first call builds the wrapper, so a later attach keeps the old one;
		// onAttach(Activity) compares against that old wrapper.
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
		// The condition holds when no wrapper exists yet or the existing wrapper's activity is the
		// one now attaching, and is false when the fragment reattaches to a different activity.
		k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContextWrapper();
		// The flag limits injection to one run per instance, even when both onAttach overloads run
		// for the same attach.
		if (!this.injected) {
			this.injected = true;
			final DownloadEpisodeInjector downloadEpisodeFragment = (DownloadEpisodeInjector)this.a();
			final DownloadEpisodeFragment downloadEpisodeFragment2 = (DownloadEpisodeFragment)this;
			downloadEpisodeFragment.injectDownloadEpisodeFragment(downloadEpisodeFragment2);
		}
	}

	public DownloadEpisodeBaseFragment() {
	}

	public DownloadEpisodeBaseFragment(final int n) {
		super(n);
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, (Fragment) this));
	}

	@Override
	public final Context getContext() {
		// Before the first attach this returns null, because contextInjected starts false.
		// Otherwise it returns the stored wrapper and builds it first if needed.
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
			final DownloadEpisodeInjector downloadEpisodeFragment = (DownloadEpisodeInjector)this.a();
			final DownloadEpisodeFragment downloadEpisodeFragment2 = (DownloadEpisodeFragment)this;
			downloadEpisodeFragment.injectDownloadEpisodeFragment(downloadEpisodeFragment2);
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return hi.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
	}

}
