/*
 * Hooks PurchasedEditFragment into Hilt. a() creates the FragmentComponentManager lazily with
 * double-checked locking. initContextWrapper builds the context wrapper once and stores
 * contextInjected. On first attach the component is cast to PurchasedEditInjector and its
 * no-argument inject method runs. getContext, onGetLayoutInflater and the ViewModel factory reuse
 * the wrapper and component, so all context lookups after attach see the same wrapped context.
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

public abstract class PurchasedEditBaseFragment extends Fragment implements ki.b {
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextInjected;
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
		// The condition holds when there is no wrapper yet or it belongs to this activity, and
		// fails after a move to a different activity.
		k0.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContextWrapper();
		if (!this.injected) {
			this.injected = true;
			final PurchasedEditInjector purchasedEditFragment = (PurchasedEditInjector)this.a();
			final PurchasedEditFragment purchasedEditFragment2 = (PurchasedEditFragment)this;
			// The injector method takes no argument, so only the cast on the previous line depends
			// on this being a PurchasedEditFragment; it throws if not.
			purchasedEditFragment.injectPurchasedEditFragment();
		}
	}

	public PurchasedEditBaseFragment() {
	}

	public PurchasedEditBaseFragment(final int n) {
		super(n);
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, (Fragment) this));
	}

	@Override
	public final Context getContext() {
		// Null is returned only while there is no host context and contextInjected is false.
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
			final PurchasedEditInjector purchasedEditFragment = (PurchasedEditInjector)this.a();
			final PurchasedEditFragment purchasedEditFragment2 = (PurchasedEditFragment)this;
			purchasedEditFragment.injectPurchasedEditFragment();
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Fragment's own default factory is passed with this fragment to hi.a_2.b, and that result
		// serves ViewModels requested without a factory.
		return hi.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
	}

}
