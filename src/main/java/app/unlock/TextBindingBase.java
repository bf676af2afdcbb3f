/*
 * Base for bindings that show one string: it holds the value in mText, requires subclasses to
 * implement setText, and gives ViewDataBinding zero local observed fields.
 */
package app.unlock;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
  public TextBindingBase(
      View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }
  public static final int DEFAULT_VALUE = 0;
  public abstract void setText(String text);

  public String mText;
}
