/*
 * Abstract data binding for a coin purchase history row: it holds four text views found in the
 * inflated layout and two bindable variables, a purchase state and a label, whose setters the
 * concrete subclass implements to mark them dirty and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.coin.ui.CoinPurchaseHistoryUiState;

public abstract class CoinInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView countView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView expiresView;

  @NonNull
  public final MaterialTextView balanceView;

  /**
   * Last purchase state passed to setCoinInfo; null is allowed and gives a zero count and a hidden
   * expiry view in the implementation.
   */
  @Nullable
  public CoinPurchaseHistoryUiState coinInfo;

  @Nullable
  public String label;

  public CoinInfoBinding(Object _bindingComponent, View _root,
      MaterialTextView countView, MaterialTextView titleView, MaterialTextView expiresView,
      MaterialTextView balanceView) {
    super(_bindingComponent, _root, 0);
    this.countView = countView;
    this.titleView = titleView;
    this.expiresView = expiresView;
    this.balanceView = balanceView;
  }

  public abstract void setCoinInfo(@Nullable CoinPurchaseHistoryUiState coinInfo);

  public abstract void setLabel(@Nullable String label);

    /**
     * Inflates the coin purchase history item layout through DataBindingUtil, which returns the
     * binding created for that layout.
     */
    public static CoinInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_coin_purchase_history, root, attachToRoot);
    }
}
