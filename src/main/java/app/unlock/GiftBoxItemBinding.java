/*
 * Abstract binding for the item_gift_box row layout. It exposes the row's button, two text views
 * and icon, plus an item variable that subclasses accept through setItem. A row binding is created
 * through the static inflate method.
 */
package app.unlock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.gardarix.yonder.feature.rewards.RewardsLayout;

import giftbox.GiftBoxItem;

public abstract class GiftBoxItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public GiftBoxItem item;

  public final MaterialButton button;

  public final MaterialTextView primaryText;

  public final ImageView iconImage;

  public final MaterialTextView secondaryText;

  static {
    DEFAULT_ID = 0;
  }

  public GiftBoxItemBinding(Object _bindingComponent, View _root,
      MaterialButton button, MaterialTextView primaryText, ImageView iconImage,
      MaterialTextView secondaryText) {
    // Zero local observable field slots, so this binding tracks no child observable.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.primaryText = primaryText;
    this.iconImage = iconImage;
    this.secondaryText = secondaryText;
  }

  public abstract void setItem(GiftBoxItem item);

  public static GiftBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with no binding component and casts the general ViewDataBinding that
    // inflateInternal returns for that layout id.
    return (GiftBoxItemBinding) ViewDataBinding.inflateInternal(inflater, RewardsLayout.item_gift_box, root,
        attachToRoot, null);
  }
}
