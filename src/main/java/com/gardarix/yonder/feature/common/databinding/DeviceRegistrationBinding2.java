/*
 * Binds a registered-device list screen to a DeviceManagementUiState: a plural count text, a
 * title's visibility and two included error covers, leftButton and rightButton, whose visibility
 * follows the state's layout state. Bits 0x1 and 0x2 record field changes from local fields 0 and
 * 1. Bit 0x4 is set by setDeviceListState and 0x8 by invalidateAll. executeBindings copies and
 * clears the flags under the lock, writes the covers' fixed strings only on a full invalidation,
 * updates state-dependent views on 0x4 or 0x8, then runs both covers' own bindings.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.DataBindingTag;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.IdRes;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.device.DeviceManagementUiState;
import com.gardarix.yonder.feature.common.view.ViewState;

public final class DeviceRegistrationBinding2 extends DeviceListBinding {
	/**
	 * Both included error covers hang under the root (slot 0) and land in slots 3 and 4 of the
	 * eight-slot bindings array.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts( 8 );
	static {
		INCLUDES.setIncludes( 0, new String[] { "layout_error_cover", "layout_error_cover" }, new int[] { 3, 4 }, new int[] { LayoutIds.layout_error_cover, LayoutIds.layout_error_cover });
	}


	/**
	 * These ids put the count layout, the registered-device label and the RecyclerView into slots
	 * 5, 6 and 7.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		SparseIntArray viewIds = VIEWS_WITH_IDS;
		viewIds.put( IdRes.releasable_count_layout, 5 );
		viewIds.put( IdRes.my_registered_device, 6 );
		viewIds.put( IdRes.recyclerview, 7 );
	}


	public final @NonNull MaterialTextView deregisterCountText;
	public long dirtyFlags;

	public DeviceRegistrationBinding2( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView ) {
		this( bindingComponent, rootView, ViewDataBinding.mapBindings( bindingComponent, rootView, 8, INCLUDES, VIEWS_WITH_IDS ));
	}

	private DeviceRegistrationBinding2( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView, Object[] bindings ) {
		super( bindingComponent, rootView, ( NetworkErrorBindingBase )bindings[ 3 ], ( NetworkErrorBindingBase )bindings[ 4 ], ( MaterialTextView )bindings[ 2 ], ( RecyclerView )bindings[ 7 ] );
		dirtyFlags = -1L;
		@NonNull final MaterialTextView textView = ( MaterialTextView )bindings[ 6 ];
		@NonNull final ConstraintLayout constraintLayout = ( ConstraintLayout )bindings[ 5 ];
		// mark this binding as the container of the included error covers
		if( leftButton != null ) {
			setContainedBinding( leftButton );
		}

		if( rightButton != null ) {
			setContainedBinding( rightButton );
		}
		@NonNull final ConstraintLayout constraintLayout1 = ( ConstraintLayout )bindings[ 0 ];
		constraintLayout1.setTag( null );
		deregisterCountText = ( MaterialTextView )bindings[ 1 ];
		deregisterCountText.setTag( null );
		titleText.setTag( null );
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
		DeviceManagementUiState deviceListState = this.deviceListState;
		int possibleDeregisterCount = 0;
		ViewState layoutState = null;
		int possibleDeregisterCount0 = 0;
		String deviceManagementDeregisterPossibleCountPluralsAndroidStringDeviceManagementDeregisterPossibleCountPluralsPossibleDeregisterCount = null;
		boolean layoutStateIsShownState0 = false;
		boolean layoutStateIsExpandedState = false;
		boolean layoutStateIsCollapsedState0 = false;
		// With a null state the count stays 0 and layoutState stays null, so all three visibility
		// flags remain false. The quantity string picks its plural form from the count, e.g. a
		// count of 1 selects the English "one" form, and the count is also the format argument.
		if(( dirtyFlags & 0xcL ) != 0) {
			if( deviceListState != null ) {
				possibleDeregisterCount = deviceListState.getPossibleDeregisterCount();
				layoutState = deviceListState.getLayoutState();
			}

			possibleDeregisterCount0 = possibleDeregisterCount;
			deregisterCountText.getResources()
					.getQuantityString( StringIds.device_management_deregister_possible_count_plurals, possibleDeregisterCount0, new Object[] { Integer.valueOf( possibleDeregisterCount0 ) });
			deviceManagementDeregisterPossibleCountPluralsAndroidStringDeviceManagementDeregisterPossibleCountPluralsPossibleDeregisterCount = deregisterCountText.getResources()
					.getQuantityString( StringIds.device_management_deregister_possible_count_plurals, possibleDeregisterCount0, new Object[] { Integer.valueOf( possibleDeregisterCount0 ) });

			// Each flag is an instanceof test on the layout state; below, the expanded flag drives
			// the left cover, the collapsed flag the right cover and the shown flag the title
			// text.
			if( layoutState != null ) {
				layoutStateIsShownState0 = layoutState instanceof ViewState.ShownState;
				layoutStateIsExpandedState = layoutState instanceof ViewState.ExpandedState;
				layoutStateIsCollapsedState0 = layoutState instanceof ViewState.CollapsedState;
			}
		}
		// Only invalidateAll sets bit 0x8, so these texts are written on the first pass and after
		// a full invalidation; after setDeviceListState alone the flags are 0x4, and 0x4 & 0x8 is
		// 0.
		if(( dirtyFlags & 0x8L ) != 0) {
			leftButton.setPrimaryButtonText( getRoot().getResources()
					.getString( StringResources.library_title_list_login ));
			leftButton.setTitle( getRoot().getResources()
					.getString( StringResources.common_error_login_required ));
			rightButton.setPrimaryButtonText( getRoot().getResources()
					.getString( StringResources.common_retry ));
			rightButton.setSubtitle( getRoot().getResources()
					.getString( StringResources.network_error_description ));
			rightButton.setTitle( getRoot().getResources()
					.getString( StringResources.network_error_title ));
		}
		if(( dirtyFlags & 0xcL ) != 0) {
			ViewBindingAdapters.setVisibility( leftButton.getRoot(), layoutStateIsExpandedState );
			ViewBindingAdapters.setVisibility( rightButton.getRoot(), layoutStateIsCollapsedState0 );
			TextViewBindingAdapters.setHtmlText( deregisterCountText, deviceManagementDeregisterPossibleCountPluralsAndroidStringDeviceManagementDeregisterPossibleCountPluralsPossibleDeregisterCount );
			ViewBindingAdapters.setVisibility( titleText, layoutStateIsShownState0 );
		}
		// The covers run their own pending bindings on every pass, so texts given to them above
		// are applied in this same pass.
		executeBindingsOn( leftButton );
		executeBindingsOn( rightButton );
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized( this ) {
			if( dirtyFlags != 0 ) {
				return true;
			}
		}
		// Pending work in either included cover counts as pending for this binding.
		if( leftButton.hasPendingBindings() ) {
			return true;
		}
		if( rightButton.hasPendingBindings() ) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized( this ) {
			dirtyFlags = 0x8L;
		}
		leftButton.invalidateAll();
		rightButton.invalidateAll();

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 sets bit 0x1 and local field 1 sets bit 0x2, each only for property id 0;
		// neither bit is in the 0xc or 0x8 masks, so these changes update no views here.
		switch( localFieldId ) {
			case 0: {
				return onDeregisterCountChanged(( NetworkErrorBindingBase )object, fieldId );
			}
		}
		switch( localFieldId ) {
			case 1: {
				NetworkErrorBindingBase networkErrorBinding = ( NetworkErrorBindingBase )object;
				return onRightButtonChanged( fieldId );
			}
		}
		return false;
	}
	private boolean onDeregisterCountChanged( NetworkErrorBindingBase networkErrorBinding, int fieldId ) {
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

	public final boolean onRightButtonChanged( int fieldId ) {
		switch( fieldId ) {
			case 0: {
				synchronized( this ) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variableValue) {
		// Whatever value arrives is cast to DeviceManagementUiState, and any variable id is
		// reported as set.
		setDeviceListState(( DeviceManagementUiState )variableValue );
		return true;
	}

	@Override
	public final void setDeviceListState(@Nullable DeviceManagementUiState deviceListState) {
		this.deviceListState = deviceListState;
		synchronized( this ) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged( 73 );
		super.requestRebind();
	}
}
