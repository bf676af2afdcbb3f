/*
 * Abstract base for the web view toolbar binding, holding the three buttons plus the view model
 * and click handler that subclasses apply in their setters. inflate creates the activity_web_view
 * layout with no parent and returns its binding.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.webview.WebViewViewModel;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
   public static final int VARIABLE_NONE;
   public final AppCompatImageButton backButton;
   public View.OnClickListener clickHandler;
   public final AppCompatImageButton refreshButton;
   public final AppCompatImageButton shareButton;
   public WebViewViewModel viewModel;

   static {
      VARIABLE_NONE = 0;
   }

   public WebViewToolbarBinding(Object bindingComponent, View root, AppCompatImageButton backButton, AppCompatImageButton refreshButton, AppCompatImageButton shareButton) {
      // Two observable local fields are reserved; the subclass uses them for the back-enabled and
      // next-enabled flows.
      super(bindingComponent, root, 2);
      this.backButton = backButton;
      this.refreshButton = refreshButton;
      this.shareButton = shareButton;
   }

   public abstract void setClickHandler(View.OnClickListener clickHandler);

   public abstract void setViewModel(WebViewViewModel viewModel);

   public static WebViewToolbarBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root is left unattached, so the caller
      // adds it to a view hierarchy.
      return DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.common.R.layout.activity_web_view, null, false);
   }
}
