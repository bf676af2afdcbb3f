/*
 * Activity base that creates its Hilt component manager on demand and registers a context listener
 * in the constructor, so member injection happens once a context exists.
 */
package com.gardarix.yonder.feature.common.webview;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

public abstract class HiltWebViewActivity extends BaseActivity implements ki.b {

	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public HiltWebViewActivity() {
		addOnContextAvailableListener(new WebViewInjectionListener(this));
	}

	@Override
	public final Object a() {
		// Double-checked locking: volatile makes the published manager visible across threads, and
		// the lock ensures only one is created.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		return this.componentManager.a();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return hi.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}
}
