/*
 * Implemented by the component that injects members into the web view activity.
 */
package com.gardarix.yonder.feature.common.webview;

public interface WebViewInjectable {
	void injectMembers();
}
