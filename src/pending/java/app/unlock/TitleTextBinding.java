package app.unlock;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * titleText receives slot 2, the view with id genre_text_view.
 */
public abstract class TitleTextBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final MaterialTextView titleText;

  static {
    DEFAULT_ID = 0;
  }

  public TitleTextBinding(Object _bindingComponent, View _root, MaterialTextView titleText) {
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
  }
}
