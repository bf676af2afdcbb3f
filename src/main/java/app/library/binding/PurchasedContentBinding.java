/*
 * Binds PurchasedViewModel's UI state to the purchased screen, choosing which of three included
 * error covers or the refresh container is visible. Changes arrive as bits in dirtyFlags: the
 * covers set 1, 2 and 8, the uiState flow sets 4, setViewModel sets 16 and invalidateAll sets 32.
 * executeBindings takes and clears the bits under the lock and updates only the views those bits
 * cover. The included bindings share the lifecycle owner, are invalidated and executed with this
 * binding, and count toward hasPendingBindings.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.library.LibraryViewIds;
import com.gardarix.yonder.feature.library.purchased.PurchasedViewModel;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;



public final class PurchasedContentBinding extends PurchasedBinding {

    /**
     * Root slot 0 includes the error cover layout three times, filling slots 2, 3 and 4; slot 1
     * (the refresh layout) comes by tag and slot 5 by view id, giving the size 6 used below.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(6);

    public static final SparseIntArray viewsWithIds;

    // Pending binding update bits
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(0, new String[]{"layout_error_cover", "layout_error_cover", "layout_error_cover"}, new int[]{2, 3, 4}, new int[]{LayoutIds.layout_error_cover, LayoutIds.layout_error_cover, LayoutIds.layout_error_cover});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(LibraryViewIds.recycler_view_purchased, 5);
    }

    public PurchasedContentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private PurchasedContentBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (NetworkErrorBindingBase) views[2], (NetworkErrorBindingBase) views[3], (NetworkErrorBindingBase) views[4], (RecyclerView) views[5], (SwipeRefreshLayout) views[1]);
        this.dirtyFlags = -1;
        // Registers each cover as a child binding; the null checks skip an include that the mapped
        // array did not fill.
        if (this.emptyLayout != null) {
            setContainedBinding(emptyLayout);
        }
        if (this.loginLayout != null) {
            setContainedBinding(loginLayout);
        }
        if (this.networkErrorLayout != null) {
            setContainedBinding(networkErrorLayout);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        this.refreshLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and zeroing in one locked step means a change flagged while views update
            // sets a fresh bit for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchasedViewModel purchasedViewModel = this.viewModel;
        boolean z = false;
        boolean purchasedViewModelUiState = false;
        boolean networkErrorLayoutIsVisible = false;
        boolean loginLayoutIsVisible = false;
        boolean emptyLayoutIsVisible = false;
        // 52 is bits 4, 16 and 32. For example, setViewModel alone gives dirty = 16, so
        // visibilities are recomputed while the text block, which needs bit 32, is skipped.
        if ((52 & dirty) != 0) {
            StateFlow uiState;
            if (purchasedViewModel != null) {
                uiState = purchasedViewModel.getUiState();
            } else {
                uiState = null;
            }
            // Moves observer slot 2 onto the current model's flow, so a new value reaches
            // onStateChanged; a null flow leaves the slot unobserved, and values are collected
            // only once a lifecycle owner is set.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, uiState);
            ViewState viewState = uiState != null ? (ViewState) uiState.getValue() : null;
            // With no model or state, every flag stays false; otherwise ExpandedState drives the
            // login cover, CollapsedState the network error cover, HiddenState the refresh layout
            // and ShownState the empty cover.
            if (viewState != null) {
                boolean z2 = viewState instanceof ViewState.ExpandedState;
                z = viewState instanceof ViewState.CollapsedState;
                boolean z3 = viewState instanceof ViewState.HiddenState;
                boolean z4 = viewState instanceof ViewState.ShownState;
                loginLayoutIsVisible = z2;
                purchasedViewModelUiState = z3;
                networkErrorLayoutIsVisible = z;
                emptyLayoutIsVisible = z4;
            }
        }
        if ((32 & dirty) != 0) {
            // Cover texts are fixed resource strings, so they are set only on a full invalidate
            // (bit 32), not on each state change.
            this.emptyLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.library_empty_button_discover));
            this.emptyLayout.setTitle(getRoot().getResources().getString(StringResources.library_purchased_no_result));
            this.loginLayout.setPrimaryButtonText(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.library_title_list_login));
            this.loginLayout.setTitle(getRoot().getResources().getString(StringResources.common_error_login_required));
            this.networkErrorLayout.setPrimaryButtonText(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.common_retry));
            this.networkErrorLayout.setSecondaryButtonText(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.network_error_go_to_download_button));
            this.networkErrorLayout.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description_with_go_to_download));
            this.networkErrorLayout.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
        }
        if ((dirty & 52) != 0) {
            ViewBindingAdapters.setVisibility(this.emptyLayout.getRoot(), emptyLayoutIsVisible);
            ViewBindingAdapters.setVisibility(this.loginLayout.getRoot(), loginLayoutIsVisible);
            ViewBindingAdapters.setVisibility(this.networkErrorLayout.getRoot(), networkErrorLayoutIsVisible);
            ViewBindingAdapters.setVisibility(this.refreshLayout, purchasedViewModelUiState);
        }
        executeBindingsOn(this.emptyLayout);
        executeBindingsOn(this.loginLayout);
        executeBindingsOn(this.networkErrorLayout);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slots 0, 1 and 3 are the covers and slot 2 is the uiState flow; each sets bit 1, 2, 8 or
        // 4 and returns true only for field id 0, so other ids schedule no rebind.
        switch (i) {
            case 0: {
                NetworkErrorBindingBase emptyLayoutBinding = (NetworkErrorBindingBase) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                NetworkErrorBindingBase loginLayoutBinding = (NetworkErrorBindingBase) obj;
                return onLoginLayoutChanged(i2);
            }
            case 2: {
                StateFlow uiStateFlow = (StateFlow) obj;
                return onStateChanged(i2);
            }
            case 3: {
                NetworkErrorBindingBase networkErrorLayoutBinding = (NetworkErrorBindingBase) obj;
                return onNetworkErrorLayoutChanged(i2);
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        return false;
    }

    @Override
    public final void setViewModel(PurchasedViewModel purchasedViewModel) {
        // Bit 16 makes the next executeBindings re-read uiState from the new model and move the
        // flow registration to it.
        this.viewModel = purchasedViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    public final boolean onLoginLayoutChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onNetworkErrorLayoutChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A cover with its own pending bindings counts as pending here even when dirtyFlags is
        // zero.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (this.loginLayout.hasPendingBindings()) {
            return true;
        }
        if (this.networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 32 alone already selects every block in
            // executeBindings.
            this.dirtyFlags = 32;
        }
        this.emptyLayout.invalidateAll();
        this.loginLayout.invalidateAll();
        this.networkErrorLayout.invalidateAll();
        requestRebind();
    }

    public final boolean onStateChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
        this.loginLayout.setLifecycleOwner(lifecycleOwner);
        this.networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }
}
