/*
 * Binds the gift box screen. The current view state picks which of two included error-cover
 * layouts is visible, and both covers receive fixed title, subtitle and button texts. Setters and
 * field-change callbacks OR a bit into dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, updates only the views tied to them, and then runs
 * the included bindings. Bits 0x1 and 0x2 stand for local field slots 0 and 1, 0x4 for uiState,
 * and 0x8 for a full refresh.
 */
package app.unlock;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.rewards.RewardsIds;

import binding.BindingTags;

public final class GiftBoxBindingImpl extends GiftBoxBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes = includes;
    // Slot 0 is the FrameLayout that contains both included layout_error_cover layouts, which land
    // in slots 1 (empty cover) and 2 (error cover).
    includes.setIncludes(0, new String[] {"layout_error_cover", "layout_error_cover"}, new int[] {1, 2}, new int[] {LayoutIds.layout_error_cover, LayoutIds.layout_error_cover});
    sViewsWithIds = new SparseIntArray();
    // These views are found by id rather than by binding tag: the swipe refresh layout goes to
    // slot 3 and the list to slot 4, so mapBindings needs five slots.
    sViewsWithIds.put(RewardsIds.gift_box_swipe_refresh_layout, 3);
    sViewsWithIds.put(RewardsIds.gift_box_list_recycler_view, 4);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
   */
  public long dirtyFlags = -1L;

  public GiftBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GiftBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (NetworkErrorBindingBase) bindings[1]
        , (NetworkErrorBindingBase) bindings[2]
        , bindingComponent
        );
    // Registers each cover as a contained child binding of this one; the null checks skip a cover
    // that is absent from the layout.
    if (this.emptyLayout != null) {
      setContainedBinding(this.emptyLayout);
    }
    if (this.errorLayout != null) {
      setContainedBinding(this.errorLayout);
    }
    ((FrameLayout) bindings[0]).setTag(null);
    // Lets the root view be mapped back to this binding object through this tag key.
    root.setTag(BindingTags.dataBinding, this);
    // Must come after the fields are assigned, since invalidateAll calls into both covers.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending if this binding has any dirty bit or if either cover has its own pending work.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    if (errorLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, so only the full-refresh bit remains; executeBindings treats
        // that bit as covering both the texts and the cover visibility.
        dirtyFlags = 8L;
    }
    emptyLayout.invalidateAll();
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
              // executeBindings does not test bits 0x1 and 0x2, so a field change alone updates no
              // view here; the pass still runs the included bindings.
              dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onStateChanged(fieldId);
    }
    return false;
  }

  public final boolean onStateChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No variable is accepted by id here; uiState can only be set through setUiState.
    return false;
  }

  @Override
  public final void setUiState(ViewState uiState) {
    this.uiState = uiState;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the bits under the lock, so a change that arrives during this pass sets
      // fresh bits and requests another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ViewState uIState = this.uiState;
    boolean uIStateShowEmptyCover = false;
    boolean uIStateShowErrorCover = false;

    // Mask 0xc is uiState (0x4) or full refresh (0x8). Example: after setUiState alone dirtyFlags
    // is 0x4, so visibility is recomputed but the texts are not reset. A null uiState matches
    // neither instanceof test, so both covers get false.
    if ((dirtyFlags & 0xcL) != 0) {
        // the empty cover belongs to the shown (empty list) state, the error cover to the collapsed state
        uIStateShowEmptyCover = uIState instanceof ViewState.ShownState;
        uIStateShowErrorCover = uIState instanceof ViewState.CollapsedState;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The texts come from fixed string resources and depend on no variable, so they are set
        // only on a full refresh.
        this.emptyLayout.setSubtitle(getRoot().getResources().getString(StringResources.empty_coming_soon_description));
        this.emptyLayout.setTitle(getRoot().getResources().getString(StringResources.empty_coming_soon_title));
        this.errorLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
        this.errorLayout.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
        this.errorLayout.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
    }

    if ((dirtyFlags & 0xcL) != 0) {
        ViewBindingAdapters.setVisibility(this.emptyLayout.getRoot(), uIStateShowEmptyCover);

        ViewBindingAdapters.setVisibility(this.errorLayout.getRoot(), uIStateShowErrorCover);
    }
    // The included bindings run last, after their setters above, so the covers apply the new
    // values in this same pass.
    executeBindingsOn(this.emptyLayout);
    executeBindingsOn(this.errorLayout);
 }

}
