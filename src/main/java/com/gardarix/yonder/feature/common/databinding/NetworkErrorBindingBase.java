/*
 * Declares the state and views shared by the error cover binding: four nullable strings set
 * through abstract setters, and five views (two buttons, subtitle, image and title). The
 * constructor passes 0, so no local fields are observed, and it only stores the views.
 * NetworkErrorBinding decides how each setter marks work and when the views change.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class NetworkErrorBindingBase extends ViewDataBinding {
	public @Nullable String secondaryButtonText;
	public @Nullable String primaryButtonText;
	public @Nullable String subtitle;
	public @Nullable String uistatetitle;
	public final MaterialButton primaryButton;
	public final MaterialButton secondaryButton;
	public final MaterialTextView subtitleText;
	public final ImageView errorImage;
	public final MaterialTextView titleText;

	public NetworkErrorBindingBase( @Nullable Object bindingComponent, @NonNull View rootView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView subtitleText, @NonNull ImageView errorImage, @NonNull MaterialTextView titleText ) {
		super(bindingComponent, rootView, 0);
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.subtitleText = subtitleText;
		this.errorImage = errorImage;
		this.titleText = titleText;
	}

	/**
	 * Because the setters are abstract, a holder of this type, such as the device list binding,
	 * can update a cover without knowing its dirty-bit layout.
	 */
	public abstract void setSecondaryButtonText(@Nullable String secondaryButtonText);
	public abstract void setPrimaryButtonText(@Nullable String primaryButtonText);
	public abstract void setSubtitle(@Nullable String subtitle);
	public abstract void setTitle(@Nullable String uistatetitle);

}
