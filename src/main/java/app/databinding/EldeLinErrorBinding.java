/*
 * The binding runs as a dirty-bit cycle. Each setter or field change ORs a bit into dirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock, works out
 * visibilities from the view model, and fills the covers' fixed texts on a full rebind. It then
 * runs both included cover bindings in the same pass. invalidateAll resets the cycle to a full
 * rebind for this binding and both covers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.account.ViewIds;
import com.gardarix.yonder.feature.account.eldelin.EldeLinState;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import binding.BindingTags;

/**
 * Binding for the coin shop layout that switches between the list and two included error covers
 * according to the EldeLinState set as view model.
 */
public final class EldeLinErrorBinding extends EldeLinBinding {
    /**
     * Has five binding slots. The static block fills it so that root slot 0 includes two copies of
     * the error cover layout, placed in slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Maps view ids to binding slots for views located by id rather than by tag. The static block
     * puts the progress bar in slot 4.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Dirty bits: 0x1 and 0x2 come from field changes of the two covers, 0x4 from setViewModel and
     * 0x8 from invalidateAll. executeBindings sets 0x10 and 0x20 only on its local copy.
     */
    public long dirtyFlags;

    public EldeLinErrorBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree into a five-slot array: the root FrameLayout at 0, the
        // list at 1, the covers at 2 and 3 and the progress indicator at 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private EldeLinErrorBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (CircularProgressIndicator) bindings[4],
                (RecyclerView) bindings[1],
                (NetworkErrorBindingBase) bindings[2],
                (NetworkErrorBindingBase) bindings[3]);
        // The -1 marks every bit dirty, but invalidateAll at the end of the constructor replaces
        // it with 0x8.
        this.dirtyFlags = -1L;
        this.list.setTag(null);
        ViewDataBinding networkState = this.networkErrorState;
        // Each cover is registered as a contained binding before invalidateAll runs, and
        // invalidateAll calls into both covers.
        if (networkState != null) setContainedBinding(networkState);
        ViewDataBinding apiState = this.apiErrorState;
        if (apiState != null) setContainedBinding(apiState);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the shared tag key, so the binding can be
        // found again from the view.
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the bits under the lock means a setter that runs during the pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EldeLinState state = this.viewModel;

        // Mask 0xc selects a view model change (0x4) or a full rebind (0x8). Passes that carry
        // only the cover bits 0x1 or 0x2 skip the state checks.
        long stateFlags = flags & 0xcL;
        boolean isEmpty = false;
        boolean defaultState = false;
        boolean isLoading = false;
        boolean isShown = false;
        if (stateFlags != 0L) {
            // instanceof is false for null, so a null view model leaves all three flags false and
            // hides the list and both covers.
            isEmpty = state instanceof EldeLinState.Empty ? true : false;
            defaultState = state instanceof EldeLinState.Success ? true : false;
            isShown = state instanceof EldeLinState.Closed ? true : false;
            if (stateFlags != 0L) {
                // Records Success or not-Success on the local copy. The Loading check below runs
                // only in the not-Success case.
                if (defaultState) flags |= 0x20L;
                else flags |= 0x10L;
            }
            if (stateFlags != 0L) {
                isLoading = (flags & 0x10L) != 0 ? state instanceof EldeLinState.Loading : false;
            }
        }

        boolean listVisibility = false;
        if ((flags & 0xcL) != 0L) {
            // The list shows for Success or Loading. Example: Loading is not Success, so 0x10 is
            // set, isLoading is true, the list shows and both covers hide. Empty shows only the
            // network cover and Closed shows only the API cover.
            listVisibility = defaultState ? true : isLoading;
        }
        if ((flags & 0xcL) != 0L) {
            ViewBindingAdapters.setVisibility(list, listVisibility);
            ViewBindingAdapters.setVisibility(networkErrorState.getRoot(), isEmpty);
            ViewBindingAdapters.setVisibility(apiErrorState.getRoot(), isShown);
        }
        // Bit 0x8 is only set by p(), so the fixed texts are bound on a full rebind
        if ((flags & 0x8L) != 0L) {
            networkErrorState.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            networkErrorState.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            networkErrorState.setTitle(getRoot().getResources().getString(StringResources.network_error_title));

            apiErrorState.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            apiErrorState.setSubtitle(getRoot().getResources().getString(StringResources.api_error_description));
            apiErrorState.setTitle(getRoot().getResources().getString(StringResources.api_error_title));
        }
        // The included covers run their own bindings in this same pass, after the texts above have
        // been handed to them.
        executeBindingsOn(networkErrorState);
        executeBindingsOn(apiErrorState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        if (networkErrorState.hasPendingBindings()) return true;
        if (apiErrorState.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the single full-rebind
            // bit. That bit lies inside 0xc, so the visibilities are recomputed as well.
            this.dirtyFlags = 0x8L;
        }
        networkErrorState.invalidateAll();
        apiErrorState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int flag) {
        // Index 0 is the network cover and index 1 the API cover. Only flag 0 marks a bit; other
        // flags return false. Bits 0x1 and 0x2 lie outside the masks read in executeBindings.
        switch (index) {
            case 0:
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onSecondErrorChanged(flag);
        }
        return false;
    }

    public final boolean onSecondErrorChanged(int flag) {
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    static {
        // The same layout is included twice. The three arrays are parallel, giving each copy its
        // slot and layout id.
        String[] includeLayouts = new String[]{"layout_error_cover", "layout_error_cover"};
        int[] includeIds = new int[]{2,3};
        int[] layoutIds = new int[]{LayoutIds.layout_error_cover, LayoutIds.layout_error_cover};
        INCLUDES.setIncludes(0, includeLayouts, includeIds, layoutIds);
        VIEWS_WITH_IDS.put(ViewIds.coin_charge_progress_bar, 4);

    }

    @Override
    public final void setViewModel(EldeLinState state) {
        // The field is set before the bit is marked, so the next pass reads the new state.
        // Property 45 is then notified.
        this.viewModel = state;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
}
