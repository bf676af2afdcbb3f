/*
 * Abstract binding for the item_daily_unlock layout. It exposes a badge image and a thumbnail and
 * holds a DailyUnlockUiState item that subclasses accept through setItem. inflate builds it from
 * that layout id with no binding component.
 */
package app.unlock;

import com.gardarix.yonder.feature.rewards.RewardsLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockUiState;

public abstract class RewardImageBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public DailyUnlockUiState item;

  public final ShapeableImageView badgeImage;

  public final ShapeableImageView thumbnail;

  static {
    DEFAULT_ID = 0;
  }

  public RewardImageBinding(Object _bindingComponent, View _root,
      ShapeableImageView badgeImage, ShapeableImageView thumbnail) {
    // No local observable fields; the item is set directly.
    super(_bindingComponent, _root, 0);
    this.badgeImage = badgeImage;
    this.thumbnail = thumbnail;
  }

  public abstract void setItem(DailyUnlockUiState item);

  public static RewardImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (RewardImageBinding) ViewDataBinding.inflateInternal(inflater, RewardsLayout.item_daily_unlock, root, attachToRoot, null);
  }
}
