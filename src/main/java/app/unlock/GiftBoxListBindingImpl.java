/*
 * Binds the read-for-free list screen from two boxed flags: one shows the empty cover, and the
 * other shows the error cover and turns pull-to-refresh off. Setters OR a bit into dirtyFlags and
 * request a rebind. executeBindings snapshots and clears the bits under the lock, touches only the
 * views those bits cover, and then runs both included bindings. Bits are 0x1 and 0x2 for local
 * field slots, 0x4 for the empty flag, 0x8 for the error flag, and 0x10 for a full refresh, which
 * also sets the fixed cover texts.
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
import com.gardarix.yonder.feature.rewards.RewardsIds;

import binding.BindingTags;

public final class GiftBoxListBindingImpl extends GiftBoxListBinding  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes = includes;
    // The FrameLayout in slot 1 holds both included layout_error_cover layouts, placed in slots 2
    // (empty) and 3 (error); the swipe refresh layout is slot 0.
    includes.setIncludes(1, new String[] {"layout_error_cover", "layout_error_cover"}, new int[] {2, 3}, new int[] {LayoutIds.layout_error_cover, LayoutIds.layout_error_cover});
    sViewsWithIds = new SparseIntArray();
    // Only the list is found by id, in slot 4; five slots in all.
    sViewsWithIds.put(RewardsIds.recycler_view, 4);
  }

  /**
   * All bits stay set until the constructor's invalidateAll narrows them to 0x10.
   */
  public long dirtyFlags = -1L;

  public GiftBoxListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GiftBoxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[0]
        , (NetworkErrorBindingBase) bindings[2]
        , (NetworkErrorBindingBase) bindings[3]
        , bindingComponent
        );
    if (this.emptyLayout != null) {
      setContainedBinding(this.emptyLayout);
    }
    if (this.errorLayout != null) {
      setContainedBinding(this.errorLayout);
    }
    ((FrameLayout) bindings[1]).setTag(null);
    // Clears the tags that mapBindings read from these views, now that the views are mapped.
    this.swipeRefreshLayout.setTag(null);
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
        // 16 is 0x10, the full-refresh bit alone; it falls inside both masks 0x14 and 0x18, so
        // every view is refreshed on the next pass.
        dirtyFlags = 16L;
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
    // No variable is taken by id; the flags are set only through their setters.
    return false;
  }

  @Override
  public final void setEmptyVisible(Boolean emptyVisible) {
    this.isEmptyVisible = emptyVisible;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }

  @Override
  public final void setErrorVisible(Boolean errorVisible) {
    this.isErrorVisible = errorVisible;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter called during the pass leaves its bit for
      // the next rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    Boolean myIsEmptyVisible = isEmptyVisible;
    Boolean myIsErrorVisible = isErrorVisible;

    boolean invert0 = false;

    // Mask 0x18 is error flag or full refresh. safeUnbox turns null into false, so a null error
    // flag gives invert0 true. Example: setErrorVisible(true) alone leaves 0x8, so invert0 is
    // false, refresh is disabled and the empty cover is not touched.
    if ((dirtyFlags & 0x18L) != 0) {
        // pull to refresh is only enabled while the error cover is hidden
        invert0 = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(myIsErrorVisible)));
    }

    // Fixed resource texts, set only on a full refresh because no flag affects them.
    if ((dirtyFlags & 0x10L) != 0) {
        emptyLayout.setSubtitle(getRoot().getResources().getString(StringResources.empty_coming_soon_description));
        emptyLayout.setTitle(getRoot().getResources().getString(StringResources.empty_coming_soon_title));
        errorLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
        errorLayout.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
        errorLayout.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
    }
    // Mask 0x14 is empty flag or full refresh; the boxed value goes to the adapter as it is.
    if ((dirtyFlags & 0x14L) != 0) {
        ViewBindingAdapters.setVisibility(this.emptyLayout.getRoot(), myIsEmptyVisible);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        ViewBindingAdapters.setVisibility(this.errorLayout.getRoot(), myIsErrorVisible);
        swipeRefreshLayout.setEnabled(invert0);
    }
    // The included covers execute after receiving their texts above.
    executeBindingsOn(this.emptyLayout);
    executeBindingsOn(this.errorLayout);
  }
}
