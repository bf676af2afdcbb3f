/*
 * Abstract binding for the coin shop information header item, holding its one text view and no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class HeaderTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView headerView;

  public HeaderTextBinding(Object _bindingComponent, View _root,
      MaterialTextView headerView) {
    super(_bindingComponent, _root, 0);
    this.headerView = headerView;
  }

    /**
     * Inflates the header layout through DataBindingUtil and returns the binding created for it.
     */
    public static HeaderTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_coin_shop_information_header, root, attachToRoot);
    }
}
