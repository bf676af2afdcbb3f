/*
 * Navigation events for the web view; MoveStep carries an int step and compares by value.
 */
package com.gardarix.yonder.feature.common.webview;

public abstract class WebViewNavigationEvent {

	public static final class MoveStep extends WebViewNavigationEvent {
		public final int step;

		public MoveStep(int step) {
			this.step = step;
		}

		@Override
		public String toString() {
			return "MoveStep(step=" + step + ")";
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof MoveStep)) {
				return false;
			}

			MoveStep moveStep = (MoveStep) other;
			return step == moveStep.step;
		}

		@Override
		public int hashCode() {
			// Returns step itself, consistent with equals comparing only step.
			return step;
		}
	}
}
