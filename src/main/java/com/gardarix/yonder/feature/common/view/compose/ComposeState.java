/*
 * Marker type with one shown implementation, DefaultComposeState, shared through its static
 * instance.
 */
package com.gardarix.yonder.feature.common.view.compose;

public interface ComposeState {
	final class DefaultComposeState implements ComposeState {
		public static final DefaultComposeState instance = new DefaultComposeState();
	}
}
