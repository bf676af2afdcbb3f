/*
 * Binds a countdown-deal item: a CountdownDealUiState drives a day countdown text, a formatted
 * free-episode text and an included thumbnail layout held as a BadgeImageBinding. setUiState
 * stores the state and sets bit 0x2, invalidateAll sets bit 0x4 and also invalidates the child,
 * and a change reported by the child through onFieldChange sets bit 0x1. executeBindings takes and
 * clears the flags under the lock, updates the views when bit 0x2 or 0x4 is set, then always runs
 * the child's pending bindings.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.TextViewAdapters;
import com.gardarix.yonder.feature.common.databinding.DataBindingTag;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.uistate.CountdownDealUiState;

public final class DealCountdownBinding extends DealCountdownBindingBase {
	/**
	 * The included thumbnail layout sits under slot 0, the root, and its binding is stored in slot
	 * 3 of the four-slot bindings array.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts( 4 );
	static {
		INCLUDES.setIncludes( 0, new String[] { "layout_only_thumbnail_item_type" }, new int[] { 3 }, new int[] { LayoutIds.layout_only_thumbnail_item_type });
	}


	public final @NonNull MaterialTextView freeEpisodeText;
	public long dirtyFlags;

	public DealCountdownBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView ) {
		this( bindingComponent, rootView, ViewDataBinding.mapBindings( bindingComponent, rootView, 4, INCLUDES, null ));
	}

	private DealCountdownBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView, Object[] bindings ) {
		super( bindingComponent, rootView, ( MaterialTextView )bindings[ 1 ], ( BadgeImageBinding )bindings[ 3 ] );
		dirtyFlags = -1L;
		dealCountdownText.setTag( null );
		// mark this binding as the container of the included thumbnail layout
		if( thumbnailItemBinding != null ) {
			setContainedBinding( thumbnailItemBinding );
		}
		@NonNull final ConstraintLayout constraintLayout = ( ConstraintLayout )bindings[ 0 ];
		constraintLayout.setTag( null );
		@NonNull final MaterialTextView textView1 = ( MaterialTextView )bindings[ 2 ];
		freeEpisodeText = textView1;
		freeEpisodeText.setTag( null );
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
		CountdownDealUiState uistate = this.uistate;
		String stringFormatRootViewGetResourcesGetStringHomeCountdownDealFreeEpisodeFreeEpisode = null;
		int freeEpisode = 0;
		int resetTime = 0;
		// Mask 0x6 covers a new ui state or a full invalidation; a child-only change (0x1) skips
		// these view updates. With a null state both values stay 0, so the text is formatted with
		// 0. Example: a free episode count of 3 becomes the single format argument 3.
		if(( dirtyFlags & 0x6L ) != 0) {
			if( uistate != null ) {
				freeEpisode = uistate.getFreeEpisodeCount();
				resetTime = uistate.getLeftDays();
			}

			stringFormatRootViewGetResourcesGetStringHomeCountdownDealFreeEpisodeFreeEpisode = freeEpisodeText.getResources()
					.getString( StringResources.home_countdown_deal_free_episode, new Object[] { Integer.valueOf( freeEpisode ) });
		}
		if(( dirtyFlags & 0x6L ) != 0) {
			TextViewBindingAdapters.setCountdownDealDay( dealCountdownText, resetTime );
			thumbnailItemBinding.setBadgeState( uistate );

			TextViewAdapters.setText( freeEpisodeText, stringFormatRootViewGetResourcesGetStringHomeCountdownDealFreeEpisodeFreeEpisode );
		}
		// The included binding applies its own pending changes on every pass, whether or not this
		// binding's mask matched.
		executeBindingsOn( thumbnailItemBinding );
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized( this ) {
			if( dirtyFlags != 0 ) {
				return true;
			}
		}
		// Pending work in the included thumbnail binding also makes this binding report true.
		if( thumbnailItemBinding.hasPendingBindings() ) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized( this ) {
			dirtyFlags = 0x4L;
		}
		thumbnailItemBinding.invalidateAll();

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch( localFieldId ) {
			case 0: {
				return onThumbnailItemBinding(( BadgeImageBinding )object, fieldId );
			}
		}
		return false;
	}
	/**
	 * Handles local field 0, the included thumbnail binding: property id 0 sets bit 0x1 and
	 * returns true; any other id is ignored and returns false.
	 */
	private boolean onThumbnailItemBinding( BadgeImageBinding badgeImageBinding, int fieldId ) {
		switch( fieldId ) {
			case 0: {
				synchronized( this ) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variableValue) {
		return false;
	}

	@Override
	public final void setUiState(@Nullable CountdownDealUiState uiState) {
		this.uistate = uiState;
		synchronized( this ) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged( 49 );
		super.requestRebind();
	}
}
