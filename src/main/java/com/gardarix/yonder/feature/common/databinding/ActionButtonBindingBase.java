/*
 * Holds a single MaterialButton for a data-bound layout; passing 0 to the ViewDataBinding
 * constructor means no local fields are observed, so subclasses supply the rebinding logic.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBindingBase extends ViewDataBinding {
	public final MaterialButton actionButton;

	public ActionButtonBindingBase( @Nullable Object bindingComponent, @NonNull View rootView, @NonNull MaterialButton actionButton ) {
		super(bindingComponent, rootView, 0);
		this.actionButton = actionButton;
	}
}
