/*
 * Binds a download-title screen to a DownloadTitleViewModel. Two StateFlows from the view model,
 * sortTypeState and errorState, drive the text of deleteText and the visibility of the app bar,
 * the refresh layout and three included error-cover bindings. Changes are recorded as bits in
 * dirtyFlags by setViewModel, invalidateAll and onFieldChange, and executeBindings consumes them
 * in one pass, touching only views whose bits are set. The constructor maps the inflated views,
 * adopts the three includes and calls invalidateAll, so the first pass fills every view, including
 * the fixed strings written only under bit 0x40. The includes also share this binding's
 * invalidation, lifecycle owner and pending-work checks.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.library.R;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleSortTypeUiState;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleViewModel;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class DownloadTitleBinding2 extends DownloadTitleBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding expression to slots 7, 8 and 9, so mapBindings can find
     * those views by id.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-change bits: 0x1 sortTypeState, 0x2/0x4/0x8 the included bindings, 0x10 errorState,
     * 0x20 a new view model and 0x40 a full invalidate. Guarded by synchronized(this).
     */
    public long dirtyFlags = -1;

    static {
        INCLUDES = new IncludedLayouts(10);
        // Root slot 0 includes the same error-cover layout three times, and their bindings land in
        // slots 4, 5 and 6 of the 10-slot array.
        INCLUDES.setIncludes(0, new String[]{"layout_error_cover", "layout_error_cover", "layout_error_cover"}, new int[]{4, 5, 6}, new int[]{com.gardarix.yonder.feature.common.LayoutIds.layout_error_cover, com.gardarix.yonder.feature.common.LayoutIds.layout_error_cover, com.gardarix.yonder.feature.common.LayoutIds.layout_error_cover});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.constraint_layout_header, 7);
        VIEWS_WITH_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.text_view_edit, 8);
        VIEWS_WITH_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.recycler_view, 9);
    }

    public DownloadTitleBinding2(DataBindingComponent bindingComponent, View view) {
        // Finds all 10 views of the inflated layout in one walk; the array slots match the indexes
        // in the static tables.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private DownloadTitleBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root CoordinatorLayout, is not passed to the superclass; only its tag is
        // cleared below.
        super(bindingComponent, view, (AppBarLayout) bindings[1], (NetworkErrorBindingBase) bindings[4], (NetworkErrorBindingBase) bindings[5], (NetworkErrorBindingBase) bindings[6], (RecyclerView) bindings[9], (MaterialTextView) bindings[2], (SwipeRefreshLayout) bindings[3], (MaterialTextView) bindings[8]);
        // Clears the view tags that marked bound views in the layout, here and for the other
        // tagged views below.
        this.appBar.setTag(null);
        // Each include is adopted as a contained binding only if mapBindings produced it.
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        if (loadingState != null) {
            setContainedBinding(loadingState);
        }
        if (errorState != null) {
            setContainedBinding(errorState);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.deleteText.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag id, so it can
        // be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        // Comes last because it marks everything dirty and schedules the first pass after all
        // fields are set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when a bit is unset or a value is null: resource id 0 and every visibility
        // flag false.
        int textResId = 0;
        boolean errorStateIsNoNet = false;
        boolean errorStateIsLoading = false;
        boolean errorStateIsFailure = false;
        boolean errorStateIsError = false;
        boolean errorStateIsEmpty = false;
        StateFlow sortTypeState = null;
        StateFlow viewStateFlow = null;
        DownloadTitleViewModel viewModel = this.viewModel;
        ViewState errorStateGetValue = null;

        // 0x71 is the union of the bits that need a read from the view model: 0x1 and 0x10 for the
        // two flows, plus 0x20 and 0x40, which force both. Example: a sortTypeState change alone
        // gives 0x1. That passes here and at 0x61 but fails 0x70, so errorState is neither re-read
        // nor re-applied.
        if ((dirtyFlags & 0x71L) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.sortTypeState
                        sortTypeState = viewModel != null ? viewModel.getSortTypeState() : null;
                    // Observes the flow under local field id 0, which onFieldChange maps back to
                    // bit 0x1; after a new view model the call ties id 0 to that model's flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, sortTypeState);



                    // With no view model, no flow or a null value, textResId stays 0.
                    if (sortTypeState != null) {
                        // read viewModel.sortTypeState.getValue()
                        DownloadTitleSortTypeUiState value = (DownloadTitleSortTypeUiState) sortTypeState.getValue();
                        if (value != null) {
                            // read viewModel.sortTypeState.getValue().getStringRes()
                            textResId = value.getStringRes();
                        }
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.errorState
                        viewStateFlow = viewModel != null ? viewModel.getErrorState() : null;
                    // Observes errorState under local field id 4, which onFieldChange routes to
                    // onViewStateChanged and bit 0x10.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewStateFlow);



                    if (viewStateFlow != null) {
                        // read viewModel.errorState.getValue()
                        errorStateGetValue = (ViewState) viewStateFlow.getValue();
                    }


                    // instanceof is false for null, so a missing state leaves every visibility
                    // flag false and hides all five views below.
                    errorStateIsNoNet = errorStateGetValue instanceof ViewState.HiddenState;
                    // Each flag tests one ViewState subtype. HiddenState shows the refresh layout
                    // (and, through the line above, the app bar), ExpandedState the loadingState
                    // include, LoadingState the errorState include and ShownState the emptyState
                    // include.
                    if (errorStateGetValue != null) {
                        // read errorState.value instanceof ViewState.HiddenState
                        errorStateIsError = errorStateGetValue instanceof ViewState.HiddenState;
                        // read errorState.value instanceof ViewState.ExpandedState
                        errorStateIsLoading = errorStateGetValue instanceof ViewState.ExpandedState;
                        // read errorState.value instanceof ViewState.LoadingState
                        errorStateIsFailure = errorStateGetValue instanceof ViewState.LoadingState;
                        // read errorState.value instanceof ViewState.ShownState
                        errorStateIsEmpty = errorStateGetValue instanceof ViewState.ShownState;
                    }
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                // Visibility is re-applied only when the error state, the view model or everything
                // changed; the app bar and the refresh layout both follow HiddenState.
                ViewBindingAdapters.setVisibility(this.appBar, errorStateIsNoNet);
                ViewBindingAdapters.setVisibility(this.emptyState.getRoot(), errorStateIsEmpty);
                ViewBindingAdapters.setVisibility(this.loadingState.getRoot(), errorStateIsLoading);
                ViewBindingAdapters.setVisibility(this.errorState.getRoot(), errorStateIsFailure);
                ViewBindingAdapters.setVisibility(this.refreshLayout, errorStateIsError);
        }
        // Fixed resource strings for the three includes. Only invalidateAll sets bit 0x40, so
        // these are written once per full invalidate and never on state changes.
        if ((dirtyFlags & 0x40L) != 0) {

                this.emptyState.setPrimaryButtonText(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.library_empty_button_discover));
                this.emptyState.setTitle(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.library_download_title_empty_title));
                this.loadingState.setPrimaryButtonText(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.library_title_list_login));
                this.loadingState.setTitle(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.library_download_title_empty_title));
                this.errorState.setPrimaryButtonText(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.common_retry));
                this.errorState.setSubtitle(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.network_error_description_with_go_to_download));
                this.errorState.setTitle(getRoot().getResources().getString(com.gardarix.yonder.feature.common.StringResources.network_error_title));
        }
        // Runs for a sort change, a new view model or a full invalidate; textResId is 0 when no
        // sort value was read.
        if ((dirtyFlags & 0x61L) != 0) {

                TextViewBindingAdapters.setTextFromResource(this.deleteText, textResId);
        }
        // Flushes each include's own pending bindings after this binding has pushed its values
        // into them.
        executeBindingsOn(emptyState);
        executeBindingsOn(loadingState);
        executeBindingsOn(errorState);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any of the three includes does;
        // the includes are checked outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them. 0x40 is part of every mask in
            // executeBindings, so it alone re-reads both flows and rewrites every view.
            dirtyFlags = 0x40L;
        }
        // The includes are invalidated too, so their views are rebuilt in the same pass.
        emptyState.invalidateAll();
        loadingState.invalidateAll();
        errorState.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same lifecycle owner to each include, so all of them observe under one owner.
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
        errorState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration: 0 is sortTypeState and 4 is errorState,
        // while 1 to 3 go to the include handlers. An unknown id, or a fieldId other than BR._all,
        // returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                // viewModel.sortTypeState changed
                if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
                    synchronized (this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onEmptyChanged(fieldId);
            case 2 :
                return onLoginChanged(fieldId);
            case 3 :
                return onRetryChanged(fieldId);
            case 4 :
                return onViewStateChanged(fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x10 when the whole flow value changed; executeBindings handles it under mask 0x70.
     */
    public final boolean onViewStateChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 and, like the two handlers below, reacts only to BR._all.
     */
    public final boolean onEmptyChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for BR._all.
     */
    public final boolean onLoginChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for BR._all.
     */
    public final boolean onRetryChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so the view model can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(DownloadTitleViewModel viewModel) {
        // Bit 0x20 lies in both 0x61 and 0x70, so the next pass re-reads and re-registers both
        // flows from the new model. A null model resets the text id to 0 and hides the
        // state-driven views.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies property listeners with id 74 before requesting the rebind.
        notifyPropertyChanged(74);
        requestRebind();
    }
}
