/*
 * Provides Hilt injection for PurchasedFragment: a lazily built component manager, a context
 * wrapper made once from the host context, and one injection on first attach. a() returns the
 * generated component, which must implement PurchasedInjector. This instance must be a
 * PurchasedFragment for the cast in onAttach to succeed. getContext and onGetLayoutInflater hand
 * out the wrapper, and getDefaultViewModelProviderFactory routes Fragment's default factory
 * through hi.a_2.b.
 */
package com.gardarix.yonder.feature.library.purchased;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class PurchasedBaseFragment extends Fragment implements ki.b {
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextInjected;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object a() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				// The manager is created under the lock only after a second null check, so
				// concurrent callers share a single instance.
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	public final void initContextWrapper() {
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
		// The check fails when the wrapper already belongs to another activity, which happens when
		// an instance is kept across activity recreation.
		k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContextWrapper();
		if (!this.injected) {
			this.injected = true;
			final PurchasedInjector purchasedFragment = (PurchasedInjector)this.a();
			final PurchasedFragment purchasedFragment2 = (PurchasedFragment)this;
			purchasedFragment.injectPurchasedFragment(purchasedFragment2);
		}
	}

	/**
	 * Subclasses must supply a layout resource id, since no no-argument constructor is declared
	 * here.
	 */
	public PurchasedBaseFragment(final int n) {
		super(n);
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, (Fragment) this));
	}

	@Override
	public final Context getContext() {
		// Returns null before any attach; after that, the wrapper built by initContextWrapper is
		// returned.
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
		// Skipped if onAttach(Activity) already injected during this attach, so field injection
		// happens once per instance.
		if (!this.injected) {
			this.injected = true;
			final PurchasedInjector purchasedFragment = (PurchasedInjector)this.a();
			final PurchasedFragment purchasedFragment2 = (PurchasedFragment)this;
			purchasedFragment.injectPurchasedFragment(purchasedFragment2);
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return hi.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
	}

}
