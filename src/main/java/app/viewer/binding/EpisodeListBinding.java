/*
 * Binds the viewer toolbar layout, whose one variable is the title shown in the toolbar. setTitle
 * stores the title, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings pushes the title to the toolbar whenever either bit is set. The check box is
 * found by id and handed to the base class but is not bound to any value.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.gardarix.yonder.feature.viewer.IdRes;

public final class EpisodeListBinding extends EpisodeListBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(IdRes.episode_list_button, 1);
    }

    public EpisodeListBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two slots: the toolbar root at index 0 and the check box at index 1 from viewIdMap. The
        // base constructor takes them in the reverse order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private EpisodeListBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (MaterialCheckBox) bindings[1], (MaterialToolbar) bindings[0]);
        this.toolbar.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final void setTitle(final String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property observers under the title's property id before scheduling the rebind.
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String mTitle = this.mTitle;
        // Mask 3 joins the setter bit and the invalidateAll bit. A null title is passed to the
        // toolbar as is.
        if ((mDirtyFlags & 3L) != 0L) {
            this.toolbar.setTitle(mTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing all pending bits with the one that makes every
            // binding expression run.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
