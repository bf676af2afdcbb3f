/*
 * Switches a history list between a RecyclerView and three included error covers by a ViewState,
 * and picks the empty cover's title from a promo flag. The bits are 8 from setPromoEnabled, 16
 * from setViewState, 32 from invalidateAll, and 1, 2 and 4 from changes in the included bindings.
 * executeBindings takes and clears the flags under the lock. It recomputes the empty title on bit
 * 8 or 32, the visibilities on bit 16 or 32 and the fixed error texts only on bit 32, then runs
 * the included bindings.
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

public final class PromoErrorBindingImpl extends PromoErrorBinding {
    // Included error cover layouts at indexes 2, 3 and 4
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Pending change flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    static {
        // Three error cover includes sit at slots 2 to 4, inside the root at slot 0.
        String[] strArray = {"layout_error_cover", "layout_error_cover", "layout_error_cover"};
        int[] layoutArray = {2, 3, 4};
        int[] layouts = new int[3];
        int layoutErrorCover = LayoutIds.layout_error_cover;
        layouts[0] = layoutErrorCover;
        layouts[1] = layoutErrorCover;
        layouts[2] = layoutErrorCover;
        sIncludes.setIncludes(0, strArray, layoutArray, layouts);
    }

    public PromoErrorBindingImpl(
            final DataBindingComponent module,
            final View parent) {
        // Five slots: the root at 0, the list at 1 and the three covers at 2 to 4.
        this(module, parent, ViewDataBinding.mapBindings(module, parent, 5, sIncludes, null));
    }

    private PromoErrorBindingImpl(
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
        // Overwrites the starting flags with 32, which drives every block of the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String emptyStrResource;
        long dirtyFlags;
        boolean stateChosen;
        boolean stateShown;
        boolean stateCollapsed;
        boolean stateLoading;
        boolean stateHidden;
        Boolean promoEnabled;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        promoEnabled = this.promoEnabled;

        ViewState state = viewState;

        // 0x28 covers bit 8 or 32, meaning the promo flag changed or everything was invalidated.
        long condition = dirtyFlags & 0x28L;
        if (condition != 0L) {
            // safeUnbox turns a null flag into false. Example: setPromoEnabled(true) sets bit 8,
            // so this block picks the promo history text, while the visibility block below is
            // skipped because 8 & 0x30 is 0.
            boolean promoBool = ViewDataBinding.safeUnbox(promoEnabled);
            condition = dirtyFlags & 0x28L;
            if (condition != 0L) {
                if (promoBool) { dirtyFlags |= 512L; }
                else { dirtyFlags |= 256L; }
            }
            // The empty-state title depends on the promo flag
            if (promoBool) {
                emptyStrResource = getRoot().getResources().getString(StringResources.coin_history_no_promo_history);
            } else {
                emptyStrResource = getRoot().getResources().getString(StringResources.coin_history_no_history);
            }
        } else {
            // With neither bit set, the title is left alone, because the setTitle below is guarded
            // by the same mask.
            emptyStrResource = null;
        }

        // 0x30 covers bit 16 or 32, meaning a new view state or a full invalidation.
        condition = dirtyFlags & 0x30L;
        if (condition != 0L) {
            // instanceof is false for a null state, so a null state hides the list and all three
            // covers.
            stateShown = (state instanceof ViewState.ShownState);
            stateLoading = (state instanceof ViewState.LoadingState);
            stateCollapsed = (state instanceof ViewState.CollapsedState);
            stateHidden = (state instanceof ViewState.HiddenState);
            if (condition != 0L) {
                if (stateHidden) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
        } else {
            stateShown = false;
            stateLoading = false;
            stateCollapsed = false;
            stateHidden = false;
        }
        stateChosen = false;
        condition = dirtyFlags & 0x30L;
        if (condition != 0L) {
            // Example: setViewState with a CollapsedState sets bit 16, and 16 & 0x30 is nonzero.
            // stateChosen then ends false, so the list hides and only the network cover shows.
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

        // Reusing the 0x28 mask means the title is set exactly when emptyStrResource was computed,
        // never with the null from the else branch.
        if ((dirtyFlags & 0x28L) != 0L) {
            emptyState.setTitle(emptyStrResource);
        }

        // Fixed texts are set only on a full invalidation
        if ((dirtyFlags & 0x20L) != 0L) {
            // Example: setPromoEnabled alone leaves the flags at 8, and 8 & 0x20 is 0, so these
            // strings are not looked up again.
            networkErrorState.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            networkErrorState.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            networkErrorState.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
            apiErrorState.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            apiErrorState.setSubtitle(getRoot().getResources().getString(StringResources.api_error_description));
            apiErrorState.setTitle(getRoot().getResources().getString(StringResources.api_error_title));
        }

        // The included bindings run last, so the titles and texts set above reach their views in
        // this pass.
        executeBindingsOn(emptyState);
        executeBindingsOn(networkErrorState);
        executeBindingsOn(apiErrorState);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, since bit 32 already triggers every block
            // that bits 8 and 16 would.
            dirtyFlags = 32L;
        }
        emptyState.invalidateAll();
        networkErrorState.invalidateAll();
        apiErrorState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int field) {
        // Field 0 changes of local fields 0, 1 and 2 set bits 1, 2 and 4. These bits only keep
        // hasPendingBindings true until the next pass clears them.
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
        // Returns false for every id, so values must go through setPromoEnabled and setViewState.
        return false;
    }

    @Override
    public final void setPromoEnabled(final Boolean field) {
        this.promoEnabled = field;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Property callbacks hear of the change before requestRebind schedules executeBindings.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding counts too.
        if (emptyState.hasPendingBindings()) { return true; }
        if (networkErrorState.hasPendingBindings()) { return true; }
        if (apiErrorState.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public final void setViewState(final ViewState field) {
        viewState = field;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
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
