/*
 * Binds the subscribed-list screen to a SubscribedViewModel. A sort-type StateFlow fills the sort
 * label, and a ViewState StateFlow decides the visibility of the app bar, the refresh layout and
 * three included error covers. The constructor maps a ten-slot view array, adopts the includes as
 * child bindings and calls invalidateAll. setViewModel, invalidateAll and flow emissions each set
 * bits in mDirtyFlags, and executeBindings snapshots them, re-registers and reads only the
 * affected flows, applies the results and then flushes the three child bindings. Every change to
 * mDirtyFlags after construction is made while holding this object's monitor.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.library.LibraryViewIds;
import com.gardarix.yonder.feature.library.subscribed.SubscribedViewModel;
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType;
import binding.BindingTags;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscribedBindingImpl extends SubscribedBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes the error-cover layout three times, at slots 4, 5 and 6,
        // which the constructor casts to the empty, login and network-error bindings in that
        // order.
        sIncludes = new IncludedLayouts(10);
        String[] tmpArr = new String[]{"layout_error_cover","layout_error_cover","layout_error_cover"};
        sIncludes.setIncludes(0, tmpArr, new int[]{4,5,6}, new int[]{LayoutIds.layout_error_cover,LayoutIds.layout_error_cover,LayoutIds.layout_error_cover});

        // views with ids that have no binding field
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 7 to 9; slots 8 and 9 become textViewEdit and the recycler.
        sViewsWithIds.put(LibraryViewIds.constraint_layout_header, 7);
        sViewsWithIds.put(LibraryViewIds.text_view_edit, 8);
        sViewsWithIds.put(LibraryViewIds.recycler_view, 9);
    }

    /**
     * Bits: 0x1 sort flow; 0x2, 0x4 and 0x8 the network-error, login and empty slots; 0x10
     * view-state flow; 0x20 view model; 0x40 full rebind. The initial -1 keeps everything dirty
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public SubscribedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SubscribedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] components) {
        // Slots 1 to 3 are the app bar, the sort label and the refresh layout; the casts rely on
        // mapBindings having filled the array at exactly these indices.
        super(bindingComponent, root, ((AppBarLayout)components[1]), ((NetworkErrorBindingBase)components[4]),
            ((NetworkErrorBindingBase)components[5]), ((NetworkErrorBindingBase)components[6]),
            ((RecyclerView)components[9]), ((MaterialTextView)components[2]), ((SwipeRefreshLayout)components[3]),
            ((MaterialTextView)components[8]));
        appBarLayout.setTag(null);
        // Includes become child bindings so they take part in this binding's rebind and lifecycle
        // handling.
        if (emptyStateLayout != null) {
            setContainedBinding(emptyStateLayout);
        }
        if (loginStateLayout != null) {
            setContainedBinding(loginStateLayout);
        }
        if (networkErrorLayout != null) {
            setContainedBinding(networkErrorLayout);
        }
        ((CoordinatorLayout)components[0]).setTag(null);
        textViewSortType.setTag(null);
        swipeRefreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, once every field is assigned, because it dereferences the three includes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replacing the flags with 0x40 alone suffices: the 0x61, 0x70 and 0x40 masks all
            // contain it, so one pass redoes the sort label, the visibility and the fixed texts.
            mDirtyFlags = 0x40L;
        }
        emptyStateLayout.invalidateAll();
        loginStateLayout.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // A pending change in any include also counts; the includes are checked after this
        // binding's own bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateLayout.hasPendingBindings()) {
            return true;
        }
        if (loginStateLayout.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateStateFlowRegistration calls: slot 0 is the sort flow and
        // slot 4 the view-state flow, while slots 1 to 3 go to the handlers named after the
        // includes. Only fieldId 0 sets a bit, and a true result makes the framework schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onNetworkErrorStateChanged(fieldId);
            case 2 :
                return onLoginStateChanged(fieldId);
            case 3 :
                return onEmptyStateChanged(fieldId);
            case 4 :
                return onViewStateChanged(fieldId);
        }
        return false;
    }
    public final boolean onEmptyStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoginStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNetworkErrorStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass re-read the view-state flow and recompute visibility without
     * touching the sort label.
     */
    public final boolean onViewStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Includes receive the same owner so their lifecycle-aware observers follow this screen.
        super.setLifecycleOwner(lifecycleOwner);
        emptyStateLayout.setLifecycleOwner(lifecycleOwner);
        loginStateLayout.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a flow emission during the pass sets a new
            // bit rather than being wiped.
            mDirtyFlags = 0;
        }
        boolean stateFlowIsHiddenState = false;
        boolean stateFlowIsCollapsedState = false;
        boolean stateFlowIsShownState = false;
        boolean stateFlowIsExpandedState = false;
        int stateFlowStringRes = 0;
        SubscribedViewModel subscribedViewModel = this.subscribedViewModel;

        // 0x71 combines every bit that an inner block reads: the sort bit, the view-state bit, the
        // model bit and the full bit.
        if ((dirtyFlags & 0x71L) != 0) {

                // 0x61 is the sort bit together with the model and full bits. Example: a sort
                // emission sets 0x1 and passes 0x61 but not 0x70, so only the label is rewritten.
                if ((dirtyFlags & 0x61L) != 0) {

                        StateFlow sortType = null;
                        if (subscribedViewModel != null) {
                            sortType = subscribedViewModel.getSortType();
                        }
                        // Registration moves the slot-0 observer to the current model's flow, so
                        // emissions from a replaced model's flow stop arriving.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, sortType);

                        SubscribedSortType sortTypeValue = null;
                        if (sortType != null) {
                            sortTypeValue = (SubscribedSortType) sortType.getValue();
                        }

                        // A null model, flow or value yields resource id 0, which is still passed
                        // to setTextFromResource below.
                        stateFlowStringRes = ((sortTypeValue != null) ? sortTypeValue.getStringRes() : 0);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    StateFlow viewState = null;
                    if (subscribedViewModel != null) {
                        viewState = subscribedViewModel.getUiStateFlow();
                    }
                    // The UI state is read from the model's flow, not from mUiState; the slot-4
                    // observer routes its emissions to onViewStateChanged.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewState);

                    ViewState viewStateValue = null;
                    if (viewState != null) {
                        viewStateValue = (ViewState) viewState.getValue();
                    }

                    // A null state fails all four tests. Example: a CollapsedState gives true only
                    // to networkErrorLayout's root, while appBarLayout, swipeRefreshLayout and the
                    // other two covers receive false.
                    stateFlowIsHiddenState = viewStateValue instanceof ViewState.HiddenState;
                    stateFlowIsCollapsedState = viewStateValue instanceof ViewState.CollapsedState;
                    stateFlowIsExpandedState = viewStateValue instanceof ViewState.ExpandedState;
                    stateFlowIsShownState = viewStateValue instanceof ViewState.ShownState;
                }
        }

        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdapters.setVisibility(this.appBarLayout, stateFlowIsHiddenState);
            ViewBindingAdapters.setVisibility(this.emptyStateLayout.getRoot(), stateFlowIsShownState);
            ViewBindingAdapters.setVisibility(this.loginStateLayout.getRoot(), stateFlowIsExpandedState);
            ViewBindingAdapters.setVisibility(this.networkErrorLayout.getRoot(), stateFlowIsCollapsedState);
            ViewBindingAdapters.setVisibility(this.swipeRefreshLayout, stateFlowIsHiddenState);
        }
        // Fixed titles and button texts load only on a full invalidation; a new model (0x20) does
        // not reload them. The network-error cover is the only one given a subtitle and a
        // secondary button.
        if ((dirtyFlags & 0x40L) != 0) {
            this.emptyStateLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.library_empty_button_discover));
            this.emptyStateLayout.setTitle(getRoot().getResources().getString(StringResources.library_subscribed_no_result));
            this.loginStateLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.library_title_list_login));
            this.loginStateLayout.setTitle(getRoot().getResources().getString(StringResources.common_error_login_required));
            this.networkErrorLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.common_retry));
            this.networkErrorLayout.setSecondaryButtonText(getRoot().getResources().getString(StringResources.network_error_go_to_download_button));
            this.networkErrorLayout.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description_with_go_to_download));
            this.networkErrorLayout.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapters.setTextFromResource(this.textViewSortType, stateFlowStringRes);
        }
        // Children flush last so they apply the texts just pushed into them.
        executeBindingsOn(emptyStateLayout);
        executeBindingsOn(loginStateLayout);
        executeBindingsOn(networkErrorLayout);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only setViewModel sets the model; this generic path rejects every id.
        return false;
    }

    @Override
    public final void setViewModel(SubscribedViewModel viewModel) {
        // Setting 0x20 makes the next pass take both the sort block and the view-state block,
        // which re-register both flows on the new model.
        this.subscribedViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
}
