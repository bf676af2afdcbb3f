/*
 * Implemented by the component that performs member injection into a WebViewFragment.
 */
package com.gardarix.yonder.feature.common.webview;

public interface WebViewFragmentInjector {
	void injectFragment(WebViewFragment webViewFragment);
}
