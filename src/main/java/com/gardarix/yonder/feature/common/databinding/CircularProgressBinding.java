/*
 * Binds a layout whose root LinearLayout holds a CircularProgressIndicator and which declares no
 * variables. The constructor maps the view tree into a two-slot array, hands the indicator to
 * CircularProgressBindingBase, stores this binding on the root view under the dataBinding tag key
 * and schedules a first pass. Every later pass only clears the single dirty bit, because nothing
 * is bound.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.databinding.DataBindingTag;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.common.IdRes;

public final class CircularProgressBinding extends CircularProgressBindingBase {
	/**
	 * Mapping the progress_bar id to 1 makes mapBindings put the indicator in slot 1; slot 0 is
	 * the root layout.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		SparseIntArray viewIds = VIEWS_WITH_IDS;
		viewIds.put( IdRes.progress_bar, 1 );
	}


	public long dirtyFlags;

	public CircularProgressBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView ) {
		this( bindingComponent, rootView, ViewDataBinding.mapBindings( bindingComponent, rootView, 2, null, VIEWS_WITH_IDS ));
	}

	private CircularProgressBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView, Object[] bindings ) {
		super( bindingComponent, rootView, ( CircularProgressIndicator )bindings[ 1 ] );
		// All bits set here are overwritten by invalidateAll below, which leaves only bit 0x1.
		dirtyFlags = -1L;
		@NonNull final LinearLayout linearLayout = ( LinearLayout )bindings[ 0 ];
		linearLayout.setTag( null );
		rootView.setTag( DataBindingTag.dataBinding, this );
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized( this ) {
			dirtyFlags = 0;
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
			dirtyFlags = 0x1L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variableValue) {
		// Any variable id and value is accepted without being stored, and still reported as set.
		boolean variableSet = true;
		return variableSet;
	}

}
