/*
 * Abstract binding for the coin shop information item, holding one text view and no bindable
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
  /**
   * The only view the binding exposes; the binding itself never sets its content.
   */
  @NonNull
  public final MaterialTextView textView;

  public SingleTextBinding(Object _bindingComponent, View _root,
      MaterialTextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

    /**
     * Inflates the information item layout through DataBindingUtil and returns its binding.
     */
    public static SingleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_coin_shop_information, root, attachToRoot);
    }
}
