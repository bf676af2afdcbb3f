/*
 * Abstract binding for the item_countdown_deal_header layout. It exposes the action button and the
 * container and holds a MoreButtonUiState.Visible item set through setItem. The static inflate
 * method builds it from that layout id with no binding component.
 */
package app.unlock;

import com.gardarix.yonder.feature.rewards.RewardsLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.gardarix.yonder.feature.rewards.readforfree.model.MoreButtonUiState;

public abstract class ReadForFreeButtonBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public MoreButtonUiState.Visible item;

  public final MaterialButton actionButton;

  public final ConstraintLayout container;

  static {
    DEFAULT_ID = 0;
  }

  public ReadForFreeButtonBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, ConstraintLayout container) {
    // No local observable fields are tracked; the item is a plain variable.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.container = container;
  }

  public abstract void setItem(MoreButtonUiState.Visible item);

  public static ReadForFreeButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ReadForFreeButtonBinding) ViewDataBinding.inflateInternal(inflater, RewardsLayout.item_countdown_deal_header, root, attachToRoot, null);
  }
}
