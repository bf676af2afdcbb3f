/*
 * Holds the view reference for a layout with a single circular progress indicator, and inflates
 * that layout through the data-binding runtime, which returns the concrete binding cast to this
 * type.
 */
package app.library.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.library.LibraryLayouts;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final CircularProgressIndicator indicator;

  static {
    DEFAULT = 0;
  }

  public ProgressIndicatorBinding(Object _bindingComponent, View _root,
      CircularProgressIndicator indicator) {
    // Zero observable local fields, so nothing in this layout is watched for changes.
    super(_bindingComponent, _root, 0);
    this.indicator = indicator;
  }

  public static ProgressIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ProgressIndicatorBinding) ViewDataBinding.inflateInternal(inflater, LibraryLayouts.item_load_more, root,
        attachToRoot, null);
  }
}
