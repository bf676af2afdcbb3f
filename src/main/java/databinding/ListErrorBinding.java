/*
 * Shows either an included error cover or a RecyclerView, depending on a ViewState. The dirty bits
 * are 0x1 for a field change on the cover, 0x2 for a new view state and 0x4 for a full pass from
 * invalidateAll. executeBindings sets the cover texts only on 0x4, sets both visibilities on 0x2
 * or 0x4, and then flushes the cover's own binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;

import binding.BindingTags;

public final class ListErrorBinding extends ListStateBinding  {

    /**
     * Declares that root slot 0 includes one layout_error_cover, bound into slot 2; slot 1 is the
     * list found by tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags = -1L;

    public ListErrorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ListErrorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (NetworkErrorBindingBase) bindings[2], (RecyclerView) bindings[1]);
        // The cover becomes a contained binding, so its rebind requests go through this parent
        // binding.
        if (this.errorCover != null) { setContainedBinding(this.errorCover); }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        // Checked outside the lock; pending work in the cover counts as pending work here.
        if (errorCover.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Only bit 0x4 is set, and both masks in executeBindings include it, so a full pass sets
        // texts and visibilities. The cover is invalidated too so its own views rebind.
        synchronized(this) { this.dirtyFlags = 4; }
        errorCover.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                final NetworkErrorBindingBase bindingErrorCover = (NetworkErrorBindingBase) object;
                // Only field id 0 of the cover marks bit 0x1; other ids report no change.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final void setViewState(@Nullable final ViewState viewState) {
        this.viewState = viewState;
        // Bit 0x2 is inside the 0x6 mask, so a new state recomputes visibility without reloading
        // the strings.
        synchronized(this) { this.dirtyFlags |= 2; }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ViewState state = this.viewState;
        final boolean showCollapsedState;
        final boolean showHiddenState;

        // Example: with bit 0x2 set and a CollapsedState, the cover gets true and the list false;
        // a HiddenState gives the reverse; null gives false to both.
        if ((dirtyFlags & 0x6L) != 0) {
            if (state == null) {
                showCollapsedState = false;
            }
            else {
                showCollapsedState = state instanceof ViewState.CollapsedState;
            }

            showHiddenState = state instanceof ViewState.HiddenState;
        }
        else {
            showCollapsedState = false;
            showHiddenState = false;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The strings are fixed, so they are loaded only on a full pass.
            this.errorCover.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            this.errorCover.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            this.errorCover.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisibility(this.errorCover.getRoot(), showCollapsedState);
            ViewBindingAdapters.setVisibility(this.recyclerView, showHiddenState);
        }

        // Runs after the texts are set so the cover applies them in this pass.
        executeBindingsOn(this.errorCover);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] { "layout_error_cover" },
                new int[] { 2 },
                new int[] { LayoutIds.layout_error_cover });
    }
}
