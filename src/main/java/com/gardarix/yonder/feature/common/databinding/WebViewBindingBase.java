/*
 * Holds the WebView of the web view fragment layout, and the constructor observes no local fields.
 * The static bind attaches a binding to an already inflated view through the default binding
 * component and casts the result to this type.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
	public static final int NONE;
	public final WebView webView;

	static {
		NONE = 0;
	}

	public WebViewBindingBase( @Nullable Object bindingComponent, @NonNull View rootView, @NonNull WebView webView ) {
		super(bindingComponent, rootView, 0);
		this.webView = webView;
	}

	public static WebViewBindingBase bind( @NonNull View view ) {
		return ( WebViewBindingBase )bind( DataBindingUtil.getDefaultComponent(), view, com.gardarix.yonder.feature.common.R.layout.fragment_web_view );
	}
}
