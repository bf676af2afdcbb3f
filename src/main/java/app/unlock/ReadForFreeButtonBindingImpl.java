/*
 * Routes clicks on the header's container and action button to the current item's more callback.
 * Both views get their listeners on a full refresh. setItem only stores the item and marks bit
 * 0x1. The click handler reads the field at click time, so a new item takes effect without
 * reattaching the listeners.
 */
package app.unlock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.gardarix.yonder.feature.rewards.RewardsIds;
import com.gardarix.yonder.feature.rewards.readforfree.model.MoreButtonUiState;

import binding.BindingTags;
import callback.OnClickListener;

public final class ReadForFreeButtonBindingImpl extends ReadForFreeButtonBinding implements OnClickListener.Listener  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Two views found by id fill slots 2 and 3 but are not exposed. With the container in slot 0
    // and the button in slot 1, mapBindings needs four slots.
    sViewsWithIds.put(RewardsIds.home_component_title, 2);
    sViewsWithIds.put(RewardsIds.home_component_sub_title, 3);
  }

  public long dirtyFlags = -1L;

  public final OnClickListener containerClickListener;


  public final OnClickListener buttonClickListener;


  public ReadForFreeButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ReadForFreeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[1]

        , (ConstraintLayout) bindings[0]
        );
    this.actionButton.setTag(null);
    this.container.setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    // Ids 1 and 2 come back as sourceId in the click callback, which does not branch on them.
    containerClickListener = new OnClickListener(this, 1);
    buttonClickListener = new OnClickListener(this, 2);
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
        // Sets only the full-refresh bit 0x2, the one bit executeBindings checks.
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
    // Ignores variableId and casts whatever is passed; a value of another type throws
    // ClassCastException.
    setItem((MoreButtonUiState.Visible) variable);
    return true;
  }

  @Override
  public final void setItem(MoreButtonUiState.Visible item) {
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
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(buttonClickListener);
      this.container.setOnClickListener(containerClickListener);
    }
  }

  /** Both the container and the button run the item's "more" action. */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    MoreButtonUiState.Visible item = this.item;
    // If no item has been set yet, a click does nothing.
    if (item != null) {
      item.getOnMore().invoke();
    }
  }
}
