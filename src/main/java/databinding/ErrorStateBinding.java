/*
 * Switches a screen between a content RecyclerView and two included error covers, based on a
 * ViewState. The constructor maps four slots using sIncludes, registers both covers as contained
 * bindings and invalidates everything. setViewState sets bit 0x4, field changes from the covers
 * set 0x1 or 0x2, and invalidateAll sets 0x8 and cascades to both covers. executeBindings fills
 * the covers' texts on a full pass, sets the three visibilities when the view state or a full pass
 * is dirty, and then flushes both child bindings.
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

public final class ErrorStateBinding extends ErrorStateBaseBinding  {

    /**
     * Declares that root slot 0 includes two layout_error_cover layouts, bound into slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags = -1L;

    public ErrorStateBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: 0 is the root layout, 1 is the content list, 2 is the network cover, and 3
        // is the api cover.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ErrorStateBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (NetworkErrorBindingBase) bindings[2], (NetworkErrorBindingBase) bindings[3], (RecyclerView) bindings[1]);
        // Contained bindings send their rebind requests through this parent binding, which keeps
        // the covers' passes in step with this one.
        if (this.networkErrorBinding != null) { setContainedBinding(this.networkErrorBinding); }
        if (this.apiErrorBinding != null) { setContainedBinding(this.apiErrorBinding); }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        // The covers are checked outside the lock; if either one has pending work, this binding
        // also reports pending.
        if (networkErrorBinding.hasPendingBindings()) { return true; }
        if (apiErrorBinding.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Only bit 0x8 is set, and both masks in executeBindings include it, so both the texts and
        // the visibilities rebind.
        synchronized(this) { this.dirtyFlags = 8; }
        networkErrorBinding.invalidateAll();
        apiErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                final NetworkErrorBindingBase networkErrorBinding = (NetworkErrorBindingBase) object;
                // Only field id 0 of the network cover marks bit 0x1; any other field id leaves
                // the flags unchanged and reports no change.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                final NetworkErrorBindingBase apiErrorBinding = (NetworkErrorBindingBase) object;
                // The api cover is handled by onChangeUiState: field id 0 sets bit 0x2 and returns
                // true, and any other id is ignored.
                return onChangeUiState(fieldId);
        }
        return false;
    }

    public final boolean onChangeUiState(final int fieldId) {
        if (fieldId != 0) { return false; }

        synchronized (this) { this.dirtyFlags |= 2; }
        return true;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final void setViewState(@Nullable final ViewState viewState) {
        this.viewState = viewState;
        // Bit 0x4 falls inside the 0xc mask, so a new view state recomputes the visibilities
        // without re-reading the string resources.
        synchronized(this) { this.dirtyFlags |= 0x4L; }
        // Notifies observers of property 45 after the field is stored.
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
        final boolean showLoadingState;
        final boolean showHiddenState;

        // Example: a CollapsedState passes true only for the network cover, a LoadingState only
        // for the api cover, and a HiddenState only for the content list; null or any other state
        // passes false for all three.
        if ((dirtyFlags & 0xcL) != 0) {
            if (state == null) {
                showCollapsedState = false;
                showLoadingState = false;
            }
            else {
                showCollapsedState = state instanceof ViewState.CollapsedState;
                showLoadingState = state instanceof ViewState.LoadingState;
            }

            // instanceof is false for null, so this line needs no separate null branch.
            showHiddenState = state instanceof ViewState.HiddenState;
        }
        else {
            showCollapsedState = false;
            showLoadingState = false;
            showHiddenState = false;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Titles, subtitles and button labels do not depend on the view state, so they are
            // read from resources only on a full pass. Both covers share the retry label and
            // differ in title and description.
            this.networkErrorBinding.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            this.networkErrorBinding.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            this.networkErrorBinding.setTitle(getRoot().getResources().getString(StringResources.network_error_title));

            this.apiErrorBinding.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            this.apiErrorBinding.setSubtitle(getRoot().getResources().getString(StringResources.api_error_description));
            this.apiErrorBinding.setTitle(getRoot().getResources().getString(StringResources.api_error_title));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setVisibility(this.networkErrorBinding.getRoot(), showCollapsedState);
            ViewBindingAdapters.setVisibility(this.apiErrorBinding.getRoot(), showLoadingState);
            ViewBindingAdapters.setVisibility(this.contentView, showHiddenState);
        }

        // Runs after the texts are handed to the covers so they apply in this same pass; it runs
        // on every pass and flushes whatever the covers have pending.
        executeBindingsOn(this.networkErrorBinding);
        executeBindingsOn(this.apiErrorBinding);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] { "layout_error_cover", "layout_error_cover" },
                new int[] { 2, 3 },
                new int[] { LayoutIds.layout_error_cover, LayoutIds.layout_error_cover });
    }
}
