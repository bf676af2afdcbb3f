/*
 * Gives a view a rounded-rectangle outline covering its full width and height, with corners of the
 * fixed radius.
 */
package com.gardarix.yonder.feature.common.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {

	public final float radius;

	public RoundedOutlineProvider(float radius) {
		this.radius = radius;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		if (view == null) {
			return;
		}
		// The Rect is in view-local coordinates, so the outline starts at 0,0 wherever the view
		// sits in its parent.
		Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());

		if (outline != null) {
			outline.setRoundRect(rect, radius);
		}
	}
}
