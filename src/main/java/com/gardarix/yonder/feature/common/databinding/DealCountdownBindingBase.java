/*
 * Declares the state shared by the countdown-deal binding: the nullable ui state, the countdown
 * text view and the included thumbnail binding, with setUiState left abstract for the subclass.
 * The constructor passes 1, so one local field is observed. inflate creates the binding from the
 * countdown deal item layout with no binding component.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState;

public abstract class DealCountdownBindingBase extends ViewDataBinding {
	public static final int NONE;
	public @Nullable CountdownDealUiState uistate;
	public final MaterialTextView dealCountdownText;
	public final BadgeImageBinding thumbnailItemBinding;

	static {
		NONE = 0;
	}

	public DealCountdownBindingBase( @Nullable Object bindingComponent, @NonNull View rootView, @NonNull MaterialTextView dealCountdownText, @NonNull BadgeImageBinding thumbnailItemBinding ) {
		super(bindingComponent, rootView, 1);
		this.dealCountdownText = dealCountdownText;
		this.thumbnailItemBinding = thumbnailItemBinding;
	}

	public abstract void setUiState(@Nullable CountdownDealUiState uiState);


	public static DealCountdownBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, com.gardarix.yonder.feature.common.LayoutIds.layout_countdown_deal_item, root, attachToRoot, null);
	}
}
