/*
 * Shows a daily unlock item as a thumbnail with a state badge. setItem stores the item and sets
 * bit 0x1, and invalidateAll sets 0x2. Under either bit, executeBindings reads the badge resource
 * id and the thumbnail from the item. It sets the thumbnail's corner radius only under 0x2.
 */
package app.unlock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.uistate.StateBadge;
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockUiState;

import app.model.Thumbnail;

import binding.BindingTags;

public final class RewardImageBindingImpl extends RewardImageBinding  {
  public long dirtyFlags = -1L;

  public RewardImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private RewardImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the badge, slot 1 the thumbnail and slot 0 the ConstraintLayout, three slots in
    // all.
    super(bindingComponent, root
        , (ShapeableImageView) bindings[2]
        , (ShapeableImageView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.badgeImage.setTag(null);
    this.thumbnail.setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Takes any variable id and casts; a value of another type throws ClassCastException.
    setItem((DailyUnlockUiState) variable);
    return true;
  }

  @Override
  public final void setItem(DailyUnlockUiState item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DailyUnlockUiState item = this.item;
    // Defaults for a null item or badge: badge resource 0 and a null thumbnail are passed on to
    // the adapters.
    StateBadge itemStateBadge = null;
    Thumbnail itemThumbnail = null;
    int itemStateBadgeResId = 0;


    // Mask 0x3 is item change or full refresh. Example: setItem alone gives 0x1, so both images
    // update while the corner radius is left as it is.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
            itemStateBadge = item.getStateBadge();
            itemThumbnail = item.getThumbnail();
        }
        if (itemStateBadge != null) {
            itemStateBadgeResId = itemStateBadge.getResId();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapters.setImageResource(this.badgeImage, itemStateBadgeResId);
        ImageViewBindingAdapters.loadImageFromItem(this.thumbnail, itemThumbnail);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The radius comes from a dimension resource and depends on no item, so it is applied only
        // on a full refresh.
        ViewBindingAdapters.setCornerRadius(this.thumbnail, this.thumbnail.getResources().getDimension(DimenRes.home_round_image_radius));
    }
  }
}
