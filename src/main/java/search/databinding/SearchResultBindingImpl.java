/*
 * Decides which views of the search-result screen are visible from the ui-state StateFlow of the
 * view model: the app bar and list, the empty-result cover (container0) or the error cover
 * (container). Setting the model or an emission from the flow sets a dirty bit. executeBindings
 * then re-registers the flow, classifies its current ViewState, applies visibility to the four
 * views, writes fixed strings into both covers on a full rebind, and finally runs the covers' own
 * bindings. Both covers are contained bindings, so invalidation, pending checks and the lifecycle
 * owner are passed on to them.
 */
package search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.search.SearchViewIds;
import com.gardarix.yonder.feature.search.result.SearchResultViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class SearchResultBindingImpl extends SearchResultBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the app bar, 2 the list, 3 and 4 the two included covers,
        // and 5 to 7 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] includeLayouts = { "layout_error_cover", "layout_error_cover" };
        int[] includeIds = { 3, 4 };
        int[] includeLayoutIds = { LayoutIds.layout_error_cover, LayoutIds.layout_error_cover };
        sIncludes.setIncludes(0, includeLayouts, includeIds, includeLayoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(SearchViewIds.constraint_layout_result, 5);
        sViewsWithIds.put(SearchViewIds.text_view_result_count, 6);
        sViewsWithIds.put(SearchViewIds.text_view_result, 7);
    }

    public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (NetworkErrorBindingBase) bindings[4]
            , (NetworkErrorBindingBase) bindings[3]
            , (RecyclerView) bindings[2]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[6]
            );
        this.appBar.setTag(null);
        // Both covers are attached as contained bindings so their rebinds go together with this
        // one.
        if (this.container != null) {
            setContainedBinding(container);
        }
        if (this.container0 != null) {
            setContainedBinding(container0);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(v1.a_2.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; the covers are invalidated too so their first pass
                // runs.
                mDirtyFlags = 0x10L;
        }
        container0.invalidateAll();
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either cover makes this binding report pending.
        if (container0.hasPendingBindings()) {
            return true;
        }
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only setViewModel supplies the model, because setVariable accepts no ids.
        return false;
    }

    @Override
    public final void setViewModel(SearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the ui-state flow registered in executeBindings, and it sets bit 0x1; ids
        // 1 and 2 set bits 0x2 and 0x4 for the covers.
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
                return onChangeContainer0(fieldId);
            case 2 :
                return onChangeContainer(fieldId);
        }
        return false;
    }
    public final boolean onChangeContainer(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContainer0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchResultViewModel viewModel = mViewModel;
        // 0x19 joins the ui-state, view-model and full-rebind bits, so an emission, a new model or
        // invalidateAll each make the pass re-read the flow.
        long uiStateDirty = dirtyFlags & 0x19L;
        ViewState viewModelUiStateValue = null;
        boolean containerVisible = false;
        boolean viewModelUiStateError;
        boolean viewModelUiStateEmpty;
        boolean viewModelUiStateLoaded;

        if (uiStateDirty != 0) {
            StateFlow viewModelUiState = null;
            if (viewModel != null) {
                viewModelUiState = viewModel.getUiState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiState);

            if (viewModelUiState != null) {
                // With no view model or flow the value stays null, every instanceof test below is
                // false, and all four views get a false visibility flag.
                viewModelUiStateValue = (ViewState) viewModelUiState.getValue();
            }
            // LoadingState drives the error cover, ShownState the empty-result cover, and
            // HiddenState the app bar and list.
            viewModelUiStateError = viewModelUiStateValue instanceof ViewState.LoadingState;
            viewModelUiStateEmpty = viewModelUiStateValue instanceof ViewState.ShownState;
            viewModelUiStateLoaded = viewModelUiStateValue instanceof ViewState.HiddenState;

            if (uiStateDirty != 0) {
                if (viewModelUiStateError) {
                    // 0x40 records a LoadingState and 0x20 any other value; these bits exist only
                    // in the local copy for this pass.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            viewModelUiStateError = false;
            viewModelUiStateEmpty = false;
            viewModelUiStateLoaded = false;
        }
        // the network-error state is only checked when the state is not an error
        boolean viewModelUiStateNetworkError = (dirtyFlags & 0x20L) != 0 ? viewModelUiStateValue instanceof ViewState.CollapsedState : false;
        long visibilityDirty = dirtyFlags & 0x19L;
        if (visibilityDirty != 0) {
            containerVisible = viewModelUiStateError ? true : viewModelUiStateNetworkError;
        }
        if (visibilityDirty != 0) {
            // The app bar and list share one flag, so they appear and disappear together.
            ViewBindingAdapters.setVisibility(this.appBar, viewModelUiStateLoaded);
            ViewBindingAdapters.setVisibility(this.container.getRoot(), containerVisible);
            ViewBindingAdapters.setVisibility(this.container0.getRoot(), viewModelUiStateEmpty);
            ViewBindingAdapters.setVisibility(this.recyclerView, viewModelUiStateLoaded);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The cover texts are fixed strings, loaded from resources only on a full rebind and
            // not on each state change.
            this.container.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            this.container.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            this.container.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
            this.container0.setTitle(getRoot().getResources().getString(StringResources.search_result_nothing));
        }
        // The cover bindings run last so the texts set above reach their views in this same pass.
        executeBindingsOn(this.container0);
        executeBindingsOn(this.container);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both covers so their own observers use the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        container0.setLifecycleOwner(lifecycleOwner);
        container.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag: 0x1 ui state, 0x2 and 0x4 included layouts, 0x8 view model, 0x10 full rebind,
    // 0x20/0x40 whether the ui state is an error
    public long mDirtyFlags = -1L;
}
