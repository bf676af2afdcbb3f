/*
 * Switches a list screen between a RecyclerView and three included error covers according to a
 * ViewState. setViewState stores the state and sets bit 8, and invalidateAll sets bit 16 and
 * invalidates the included bindings; both then ask for a rebind. executeBindings reads and clears
 * the flags under the lock, sets visibilities when bit 8 or 16 is set, and fills the covers' fixed
 * texts only on bit 16. It then runs the included bindings, while bits 1, 2 and 4 record changes
 * reported from those includes.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;

import binding.BindingTags;

public final class ErrorStatesBindingImpl extends ErrorStatesBinding {
    // Included error cover layouts at indexes 2, 3 and 4
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Pending change flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    static {
        // All three includes, at slots 2, 3 and 4, use the same error cover layout. The 0 passed
        // to setIncludes is the slot of the view that holds them, which is the root.
        String[] strArray = {"layout_error_cover", "layout_error_cover", "layout_error_cover"};
        int[] layoutArray = {2, 3, 4};
        int[] layouts = new int[3];
        int layoutErrorCover = LayoutIds.layout_error_cover;
        layouts[0] = layoutErrorCover;
        layouts[1] = layoutErrorCover;
        layouts[2] = layoutErrorCover;
        sIncludes.setIncludes(0, strArray, layoutArray, layouts);
    }

    public ErrorStatesBindingImpl(
            final DataBindingComponent module,
            final View parent) {
        // Five slots: the root at 0, the list at 1 and the three covers at 2 to 4.
        this(module, parent, ViewDataBinding.mapBindings(module, parent, 5, sIncludes, null));
    }

    private ErrorStatesBindingImpl(
            final DataBindingComponent module,
            final View parent,
            final Object[] bindings) {
        super(module, parent, (RecyclerView) bindings[1], (NetworkErrorBindingBase) bindings[2],
                (NetworkErrorBindingBase) bindings[3], (NetworkErrorBindingBase) bindings[4]);

        recyclerView.setTag(null);

        // Included bindings report changes to this binding
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        if (networkErrorState != null) {
            setContainedBinding(networkErrorState);
        }
        if (apiErrorState != null) {
            setContainedBinding(apiErrorState);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        parent.setTag(BindingTags.dataBinding, this);
        // Overwrites the starting flags with 16, so the first executeBindings both sets the
        // visibilities and fills the fixed texts.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean stateShown;
        boolean stateLoading;
        boolean stateCollapsed;
        boolean stateHidden;
        boolean stateChosen;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter called during the rest of
            // this pass therefore sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ViewState state = viewState;

        // 0x18 covers bit 8 from setViewState and bit 16 from invalidateAll; either one means the
        // visibilities must be recomputed.
        long condition = dirtyFlags & 0x18L;
        if (condition != 0L) {
            // A null state leaves every flag false, so the list and all three covers are hidden.
            if (state != null) {
                stateShown = state instanceof ViewState.ShownState;
                stateLoading = state instanceof ViewState.LoadingState;
                stateCollapsed = state instanceof ViewState.CollapsedState;
                stateHidden = state instanceof ViewState.HiddenState;
            } else {
                stateShown = false;
                stateLoading = false;
                stateCollapsed = false;
                stateHidden = false;
            }

            if (condition != 0L) {
                if (stateHidden) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            stateShown = false;
            stateLoading = false;
            stateCollapsed = false;
            stateHidden = false;
        }

        stateChosen = false;
        condition = dirtyFlags & 0x18L;
        if (condition != 0L) {
            // Example: a HiddenState gives true here, so the list shows and every cover hides. A
            // ShownState shows both the list and the empty cover, and a LoadingState hides the
            // list and shows the api error cover.
            if (stateHidden) {
                stateChosen = true;
            } else {
                stateChosen = stateShown;
            }
        }

        // The list shows for HiddenState and ShownState, each cover for its own state
        if (condition != 0L) {
            ViewBindingAdapters.setVisibility(recyclerView, stateChosen);
            ViewBindingAdapters.setVisibility(emptyState.getRoot(), stateShown);
            ViewBindingAdapters.setVisibility(networkErrorState.getRoot(), stateCollapsed);
            ViewBindingAdapters.setVisibility(apiErrorState.getRoot(), stateLoading);
        }

        // Fixed texts are set only on a full invalidation
        if ((dirtyFlags & 0x10L) != 0L) {
            // Example: setViewState alone leaves the flags at 8, and 8 & 0x10 is 0, so these
            // strings are not looked up again.
            emptyState.setTitle(getRoot().getResources().getString(StringResources.purchase_history_no_history));
            networkErrorState.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            networkErrorState.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            networkErrorState.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
            apiErrorState.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            apiErrorState.setSubtitle(getRoot().getResources().getString(StringResources.api_error_description));
            apiErrorState.setTitle(getRoot().getResources().getString(StringResources.api_error_title));
        }

        // The included bindings run after their titles and texts are set above, so those values
        // reach their views in this same pass.
        executeBindingsOn(emptyState);
        executeBindingsOn(networkErrorState);
        executeBindingsOn(apiErrorState);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because bit 16 already triggers every block
            // that bit 8 would.
            dirtyFlags = 16L;
        }
        emptyState.invalidateAll();
        networkErrorState.invalidateAll();
        apiErrorState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int field) {
        // A change to field 0 of local field 0, 1 or 2 sets bit 1, 2 or 4 and returns true. These
        // bits keep hasPendingBindings true until the next executeBindings clears them along with
        // the rest.
        switch (localFieldId) {
            case 0:
                if (field == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeNetworkErrorState(field);
            case 2:
                return onChangeApiErrorState(field);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        // Returning false means a generic setVariable call is not handled here, so the state must
        // be set through setViewState.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding also counts, so the check covers the whole include
        // tree.
        if (emptyState.hasPendingBindings()) { return true; }
        if (networkErrorState.hasPendingBindings()) { return true; }
        if (apiErrorState.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public final void setViewState(final ViewState field) {
        viewState = field;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Property callbacks hear of the change before requestRebind schedules executeBindings.
        notifyPropertyChanged(67);
        requestRebind();
    }

    public final boolean onChangeNetworkErrorState(final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeApiErrorState(final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }
}
