/*
 * Holds the progress indicator view of the circular progress layout; NONE is 0, and the
 * constructor registers no observed local fields, so CircularProgressBinding supplies the binding
 * work.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class CircularProgressBindingBase extends ViewDataBinding {
	public static final int NONE;
	public final CircularProgressIndicator progress_indicator;

	static {
		NONE = 0;
	}

	public CircularProgressBindingBase( @Nullable Object bindingComponent, @NonNull View rootView, @NonNull CircularProgressIndicator progressIndicator ) {
		super(bindingComponent, rootView, 0);
		this.progress_indicator = progressIndicator;
	}
}
