/*
 * Binds the EPUB viewer screen, switching between the reader view and a fragment container
 * according to a loading flag. setLoading stores the flag, marks bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock and applies visibility to the
 * two views. invalidateAll marks bit 0x2, so the setter and a full refresh both fall inside the
 * mask 3 that guards the visibility update.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;


import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.viewer.IdRes;
import com.gardarix.yonder.feature.viewer.ScrollingGestureDetectorView;
import com.cymenix.android.epubreader.external.view.EPubReaderView;

public final class EPubViewerBinding extends EPubViewerBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(IdRes.gesture_detector_view, 3);
        viewIdMap.put(IdRes.viewer_overlay_components_container, 4);
    }

    public EPubViewerBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects five views. Slots 3 and 4 come from viewIdMap, and all five go to
        // the base constructor in slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private EPubViewerBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (EPubReaderView) bindings[1],
                (FragmentContainerView) bindings[2], (ScrollingGestureDetectorView) bindings[3],
                (FragmentContainerView) bindings[4]);
        // The three views cleared here are the ones not found through viewIdMap.
        this.rootLayout.setTag(null);
        this.epubReaderView.setTag(null);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final void setLoading(final Boolean loading) {
        this.mLoading = loading;
        // The bit is set under the same monitor that executeBindings uses to read and reset
        // dirtyFlags.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together. A change arriving during binding sets a fresh
            // bit and requests another pass instead of being lost.
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean mLoading = this.mLoading;
        // Mask 3 covers the setter bit 0x1 and the invalidateAll bit 0x2.
        long loadingDirty = mDirtyFlags & 3L;
        // The reader view is shown only while mLoading is not true.
        boolean readerVisible = loadingDirty != 0L ? !ViewDataBinding.safeUnbox(mLoading) : false;
        // Example: loading true makes readerVisible false while the container receives true. A
        // null flag unboxes to false, so the reader stays visible.
        if (loadingDirty != 0L) {
            ViewBindingAdapters.setVisibility(this.epubReaderView, readerVisible);
            // The container receives the boxed flag as is, null included, not the unboxed value.
            ViewBindingAdapters.setVisibility(this.fragmentContainer, mLoading);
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
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
