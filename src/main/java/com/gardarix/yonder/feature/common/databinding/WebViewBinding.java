/*
 * Binds a layout that is only a WebView and has no variables. The constructor maps one slot,
 * passes that view to WebViewBindingBase, stores this binding on the root under the dataBinding
 * tag key and schedules a first pass; each pass only clears the single dirty bit.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.databinding.DataBindingTag;

public final class WebViewBinding extends WebViewBindingBase {
	public long dirtyFlags;

	public WebViewBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View rootView ) {
		// Slot 0 of the one-slot array is the root, here the WebView itself.
		super( bindingComponent, rootView, ( WebView )ViewDataBinding.mapBindings( bindingComponent, rootView, 1, null, null )[ 0 ] );
		dirtyFlags = -1L;
		webView.setTag( null );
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
		// Every variable id is accepted, and nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

}
