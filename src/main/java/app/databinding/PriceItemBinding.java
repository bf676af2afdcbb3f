/*
 * Abstract binding for a coin tier price item: a buy button, a coin icon and a price text view. It
 * also has two bindable variables, the tier and a coin name, set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.eldelin.CoinTier;

public abstract class PriceItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final MaterialTextView priceText;

  /**
   * Supplies the sale price, currency and thumbnail URL used by the implementation.
   */
  @Nullable
  public CoinTier priceInfo;

  @Nullable
  public String coinName;

  public PriceItemBinding(Object _bindingComponent, View _root,
      MaterialButton buyButton, ImageView coinIcon, MaterialTextView priceText) {
    super(_bindingComponent, _root, 0);
    this.buyButton = buyButton;
    this.coinIcon = coinIcon;
    this.priceText = priceText;
  }

  public abstract void setPriceInfo(@Nullable CoinTier priceInfo);

  public abstract void setCoinName(@Nullable String coinName);

    /**
     * Inflates the coin tier item layout through DataBindingUtil and returns its binding.
     */
    public static PriceItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_coin_tier, root, attachToRoot);
    }
}
