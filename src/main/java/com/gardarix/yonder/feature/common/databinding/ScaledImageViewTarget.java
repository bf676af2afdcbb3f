/*
 * Loads a Glide bitmap into an ImageView and resizes the view to a bounded width, keeping the
 * bitmap's aspect ratio.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class ScaledImageViewTarget extends BitmapImageViewTarget {
	public final ImageView imageView;

	public ScaledImageViewTarget( ImageView imageView ) {
		super( imageView );

		this.imageView = imageView;
	}

	// Stretches the image to the view's max width (capped at the screen width), keeping the aspect ratio
	@Override
	public final void setResource( @Nullable Bitmap resource ) {
		// A null bitmap returns before anything changes.
		if( resource == null ) {
			return;
		}

		super.setResource( resource );

		imageView.setScaleType( ImageView.ScaleType.FIT_XY );
		int maxWidth = imageView.getMaxWidth();
		maxWidth = Math.min( maxWidth, imageView.getContext()
				.getResources()
				.getDisplayMetrics().widthPixels );
		imageView.getLayoutParams().width = maxWidth;
		// Example: a 333 by 100 bitmap on a 1080-pixel-wide screen with a larger max width gives a
		// multiplier of about 3.243 and a height of 324, truncated by the int cast.
		float multiplier = ( float ) maxWidth / ( float ) resource.getWidth();
		imageView.getLayoutParams().height = ( int ) ( resource.getHeight() * multiplier );
		imageView.requestLayout();
	}
}
