package app.library.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds only the circular indicator; there are no variables to bind.
 */
public abstract class ProgressIndicatorBinding extends ViewDataBinding {
  public static final int DEFAULT;

  public final CircularProgressIndicator indicator;

  static {
    DEFAULT = 0;
  }

  public ProgressIndicatorBinding(Object _bindingComponent, View _root,
      CircularProgressIndicator indicator) {
    super(_bindingComponent, _root, 0);
    this.indicator = indicator;
  }
}
