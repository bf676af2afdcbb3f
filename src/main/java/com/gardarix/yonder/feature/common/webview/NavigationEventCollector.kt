/*
 * Collects navigation events and applies each MoveStep to the fragment's WebView through
 * goBackOrForward.
 */
package com.gardarix.yonder.feature.common.webview

import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val fragment: WebViewFragment): FlowCollector<WebViewNavigationEvent> {
	override suspend fun emit(value: WebViewNavigationEvent) {
		when (value) {
			is WebViewNavigationEvent.MoveStep -> {
				// Nothing happens when the binding or the WebView is null.
				fragment.binding?.webView?.goBackOrForward(value.step)
			}
		}
	}
}
