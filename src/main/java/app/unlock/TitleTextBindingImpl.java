/*
 * Binds a header layout that has no bound expressions. It maps the views and tags the root, and
 * its binding pass only clears the dirty bits.
 */
package app.unlock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import com.gardarix.yonder.feature.rewards.RewardsIds;

import binding.BindingTags;

public final class TitleTextBindingImpl extends TitleTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Both text views are found by id. titleText receives slot 2, the view with the
    // genre_text_view id, while slot 1 is mapped but not exposed.
    sViewsWithIds.put(RewardsIds.title_text_view, 1);
    sViewsWithIds.put(RewardsIds.genre_text_view, 2);
  }

  public long dirtyFlags = -1L;

  public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialTextView) bindings[2]

        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable is reported as accepted, and none is stored.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
          // The pass only clears bits, so hasPendingBindings is false afterwards until
          // invalidateAll runs.
          dirtyFlags = 0;
    }
    return;
  }
}
