/*
 * Binds a PurchasedItem to its row: the edit container is shown according to whether the item is
 * the Edit variant, and the item's state is forwarded to the included thumbnail binding. setItem
 * and invalidateAll mark bits in dirtyFlags and request a rebind. executeBindings applies those
 * bits and then runs the child binding's pending work on every pass. hasPendingBindings and
 * invalidateAll cover the child too.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.library.R;
import com.gardarix.yonder.feature.library.purchased.model.PurchasedItem;

import feature.library.item.LibraryItemState;

public final class PurchasedItemBindingImpl extends PurchasedItemBinding {
    
    /**
     * Four binding slots: slot 0, the root, includes layout_library_item_common as slot 2, and
     * image_view_check is found by id into slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    
    public static final SparseIntArray sViewIds;
    
    /**
     * Bits: 0x1 local field 0, 0x2 item replaced, 0x4 full invalidation.
     */
    public long dirtyFlags = -1L;
    
    static {
        sIncludes.setIncludes(0, new String[]{"layout_library_item_common"}, new int[]{2}, new int[]{R.layout.layout_library_item_common});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.image_view_check, 3);
    }
    
    public PurchasedItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewIds));
    }
    
    // Receives the views mapped from the layout, indexed as in sIncludes and sViewIds.
    private PurchasedItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (LibraryThumbnailBinding) bindings[2]);
        this.container.setTag(null);
        ViewDataBinding commonItem = this.commonItem;
        // Registers the include as a child, so its rebinds are driven through this binding; this
        // is skipped when the include slot is empty.
        if (commonItem != null) {
            setContainedBinding(commonItem);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PurchasedItem item = this.item;
        // 0x6 covers a new item and a full invalidation; without either, the views keep their last
        // values.
        long changed = dirtyFlags & 0x6L;
        LibraryItemState itemState = null;
        boolean isEdit;
        if (changed != 0x0L) {
            // instanceof is false for null, so a null item passes false for the container and a
            // null state to the thumbnail.
            isEdit = item instanceof PurchasedItem.Edit;
            if (item != null) {
                itemState = item.getItemState();
            }
        } else {
            isEdit = false;
        }
        if (changed != 0x0L) {
            ViewBindingAdapters.setVisibility(this.container, isEdit);
            this.commonItem.setThumbnailModel(itemState);
        }
        // Runs outside the check so that changes pending only in the thumbnail binding still
        // apply.
        executeBindingsOn(this.commonItem);
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object o) {
        // The variable id is ignored: any value is taken as the item, and a value of another type
        // fails the cast.
        this.setItem((PurchasedItem)o);
        return true;
    }
    
    @Override
    public final void setItem(PurchasedItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(73);
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.commonItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.commonItem.invalidateAll();
        requestRebind();
    }
}
