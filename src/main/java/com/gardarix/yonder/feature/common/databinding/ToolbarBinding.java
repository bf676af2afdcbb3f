/*
 * Abstract base whose single toolbar field holds either a Toolbar or, for TitleTextBinding, the
 * title string, depending on which constructor is used.
 */
package com.gardarix.yonder.feature.common.databinding;

import android.view.View;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
   public Object toolbar;

   public ToolbarBinding(View root, Object bindingComponent) {
      super(bindingComponent, root, 0);
   }

   public ToolbarBinding(Object bindingComponent, View root, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
