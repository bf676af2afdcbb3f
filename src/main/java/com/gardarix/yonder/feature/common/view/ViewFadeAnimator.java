/*
 * Fades a snackbar's content view in and out by animating its alpha over the durations the
 * snackbar passes.
 */
package com.gardarix.yonder.feature.common.view;

import android.view.View;

import com.google.android.material.snackbar.ContentViewCallback;

public final class ViewFadeAnimator implements ContentViewCallback {

	public final View view;

	public ViewFadeAnimator(View view) {
		this.view = view;
	}

	// Fades the view out.
	@Override
	public void animateContentOut(int delay, int duration) {
		// Alpha is reset before animating so the fade always covers the full 1 to 0 range.
		view.setAlpha(1f);
		view.animate().alpha(0f).setDuration(duration).setStartDelay(0).start();
	}

	// Fades the view in after the given delay.
	@Override
	public void animateContentIn(int delay, int duration) {
		view.setAlpha(0f);
		view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
	}
}
