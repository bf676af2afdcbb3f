/*
 * Binds an error cover layout from four nullable strings: title, subtitle and the texts of a
 * primary and a secondary button. Each setter stores its string and sets its own dirty bit (title
 * 0x1, secondary 0x2, primary 0x4, subtitle 0x8); invalidateAll sets 0x10. executeBindings takes
 * and clears the flags under the lock and derives visibility flags. It then writes the text and
 * visibility of each string whose bit, or 0x10, is set, so a null string passes false to
 * setVisibility.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.TextViewAdapters;
import com.gardarix.yonder.feature.common.databinding.DataBindingTag;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.StringResources;

public final class NetworkErrorBinding extends NetworkErrorBindingBase {
	public long dirtyFlags;

	public NetworkErrorBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView ) {
		// Six slots with no includes or id map: slot 0 is the root, 1 the image, 2 the title, 3
		// the subtitle, and 4 and 5 the primary and secondary buttons.
		this( bindingComponent, rootView, ViewDataBinding.mapBindings( bindingComponent, rootView, 6, null, null ));
	}

	private NetworkErrorBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView, Object[] bindings ) {
		super( bindingComponent, rootView, ( MaterialButton )bindings[ 4 ], ( MaterialButton )bindings[ 5 ], ( MaterialTextView )bindings[ 3 ], ( ImageView )bindings[ 1 ], ( MaterialTextView )bindings[ 2 ] );
		dirtyFlags = -1L;
		primaryButton.setTag( null );
		secondaryButton.setTag( null );
		subtitleText.setTag( null );
		errorImage.setTag( null );
		titleText.setTag( null );
		@NonNull final ConstraintLayout constraintLayout = ( ConstraintLayout )bindings[ 0 ];
		constraintLayout.setTag( null );
		rootView.setTag( DataBindingTag.dataBinding, this );
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized( this ) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Each field is read once into a local, and every later step in this pass uses that copy.
		String uistatetitle = this.uistatetitle;
		String secondaryButtonText = this.secondaryButtonText;
		String primaryButtonText = this.primaryButtonText;
		String subtitle = this.subtitle;
		boolean uistatetitleErrorImageResourcesGetStringNetworkErrorTitle = false;
		boolean secondaryButtonTextIsSet = false;
		boolean primaryButtonTextIsSet = false;
		boolean subtitleIsSet = false;
		// Each mask pairs one setter bit with the invalidateAll bit 0x10, e.g. 0x11 is the title
		// bit plus 0x10. After setSubtitle alone the flags are 0x8, so only the 0x18 checks match
		// and the title, image and buttons keep their state.
		if(( dirtyFlags & 0x11L ) != 0) {
			// The image shows only when the title is equal in text to the resource string.
			uistatetitleErrorImageResourcesGetStringNetworkErrorTitle = errorImage.getResources().getString( StringResources.network_error_title ).equals( uistatetitle );
		}
		// A view is flagged visible exactly when its string is non-null; an empty string still
		// counts as set.
		if(( dirtyFlags & 0x12L ) != 0) {
			secondaryButtonTextIsSet = secondaryButtonText != null;
		}
		if(( dirtyFlags & 0x14L ) != 0) {
			primaryButtonTextIsSet = primaryButtonText != null;
		}
		if(( dirtyFlags & 0x18L ) != 0) {
			subtitleIsSet = subtitle != null;
		}
		if(( dirtyFlags & 0x14L ) != 0) {
			TextViewAdapters.setText( primaryButton, primaryButtonText );
			ViewBindingAdapters.setVisibility( primaryButton, primaryButtonTextIsSet );
		}
		if(( dirtyFlags & 0x12L ) != 0) {
			TextViewAdapters.setText( secondaryButton, secondaryButtonText );
			ViewBindingAdapters.setVisibility( secondaryButton, secondaryButtonTextIsSet );
		}
		if(( dirtyFlags & 0x18L ) != 0) {
			TextViewAdapters.setText( subtitleText, subtitle );
			ViewBindingAdapters.setVisibility( subtitleText, subtitleIsSet );
		}
		// A null title clears the text, and because equals(null) is false it passes false for the
		// image.
		if(( dirtyFlags & 0x11L ) != 0) {
			ViewBindingAdapters.setVisibility( errorImage, uistatetitleErrorImageResourcesGetStringNetworkErrorTitle );
			TextViewAdapters.setText( titleText, uistatetitle );
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized( this ) {
			if( dirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized( this ) {
			dirtyFlags = 0x10L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variableValue) {
		return false;
	}

	@Override
	public final void setTitle(@Nullable String uistatetitle) {
		this.uistatetitle = uistatetitle;
		synchronized( this ) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged( 68 );
		super.requestRebind();
	}
	@Override
	public final void setSecondaryButtonText(@Nullable String secondaryButtonText) {
		this.secondaryButtonText = secondaryButtonText;
		synchronized( this ) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged( 5 );
		super.requestRebind();
	}
	@Override
	public final void setPrimaryButtonText(@Nullable String primaryButtonText) {
		this.primaryButtonText = primaryButtonText;
		synchronized( this ) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged( 4 );
		super.requestRebind();
	}
	@Override
	public final void setSubtitle(@Nullable String subtitle) {
		this.subtitle = subtitle;
		synchronized( this ) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged( 19 );
		super.requestRebind();
	}
}
