package app.unlock;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockUiState;

/**
 * Shows a thumbnail with a state badge taken from DailyUnlockUiState.
 */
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
    super(0, _root, _bindingComponent);
    this.badgeImage = badgeImage;
    this.thumbnail = thumbnail;
  }

  public abstract void setItem(DailyUnlockUiState item);
}
