/*
 * Binds a layout whose single view, the RecyclerView in slot 0, has no bound expressions, so a
 * binding pass only clears the dirty bits.
 */
package app.unlock;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingTags;

public final class RecyclerBindingImpl extends RecyclerBinding {
  public long dirtyFlags = -1L;

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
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
    // Reports every variable as accepted without storing it.
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
          // Clearing the bits is the whole pass; afterwards hasPendingBindings returns false until
          // invalidateAll runs again.
          dirtyFlags = 0;
    }
    return;
  }
}
