/*
 * Binds the genre list layout, whose root NestedCoordinatorLayout includes the same cover layout
 * twice (slots 1 and 2) and holds four views found by id (slots 3 to 6). The dirty bits are 0x1
 * for a change on observed field 0, 0x2 for a new uiState and 0x4 for a full invalidation. On a
 * full invalidation, the slot-2 cover (errorCover) gets the network error texts and the slot-1
 * cover (mboundView2) gets the no-titles title. On any state change, the state decides which cover
 * is visible.
 */
package explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.explore.NestedCoordinatorLayout;
import com.gardarix.yonder.feature.explore.ExploreIds;



/**
 * Holds two included cover layouts: one for a network error and one for a genre without titles.
 */
public final class GenreChipsBindingImpl extends GenreChipsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit on the root view (slot 0), and the same layout fills slots 1 and 2.
        includedLayouts.setIncludes(0, new String[]{"layout_error_cover", "layout_error_cover"}, new int[]{1, 2}, new int[]{LayoutIds.layout_error_cover, LayoutIds.layout_error_cover});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ExploreIds.horizontal_scroll_view, 3);
        viewIdMap.put(ExploreIds.sub_genre_chip_group, 4);
        viewIdMap.put(ExploreIds.swipe_refresh_layout, 5);
        viewIdMap.put(ExploreIds.recyclerview, 6);
    }
    /**
     * The slot-1 cover, which the base class does not expose; it carries the no-titles title.
     */
    public final NetworkErrorBindingBase mboundView2;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long dirtyFlags = -1;

    public GenreChipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private GenreChipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // errorCover is taken from slot 2; the slot-1 include is kept in mboundView2 below.
        super(bindingComponent, root, (HorizontalScrollView) bindings[3], (NetworkErrorBindingBase) bindings[2], (RecyclerView) bindings[6], (ChipGroup) bindings[4], (SwipeRefreshLayout) bindings[5]);
        if (this.errorCover != null) {
            setContainedBinding(errorCover);
        }
        this.mboundView2 = (NetworkErrorBindingBase) bindings[1];
        if (this.mboundView2 != null) {
            setContainedBinding(mboundView2);
        }
        NestedCoordinatorLayout content = (NestedCoordinatorLayout) bindings[0];
        content.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setUiState(@Nullable ViewState uiState) {
        this.uiState = uiState;
        // The lock guards dirtyFlags because executeBindings reads and clears it under the same
        // lock.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a concurrent setUiState re-marks 0x2
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewState uiState = this.uiState;


        boolean of = false;
        boolean uiStateIsShown = false;
        // Each state shows at most one cover: ShownState shows the no-titles cover, CollapsedState
        // shows the network error cover, and null or any other state hides both. For example,
        // setUiState(ShownState) sets 0x2, so here of is true and uiStateIsShown is false.
        if ((dirtyFlags & 0x6L) != 0) {



                    of = uiState instanceof ViewState.ShownState;
                    uiStateIsShown = uiState instanceof ViewState.CollapsedState;
        }
        // The cover texts come from fixed resources, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

                    this.errorCover.setPrimaryButtonText(getRoot().getResources().getString(StringResources.common_retry));

                    this.errorCover.setSecondaryButtonText(getRoot().getResources().getString(StringResources.network_error_go_to_download_button));

                    this.errorCover.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description_with_go_to_download));

                    this.errorCover.setTitle(getRoot().getResources().getString(StringResources.network_error_title));

                this.mboundView2.setTitle(getRoot().getResources().getString(StringResources.genre_no_titles));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisibility(this.mboundView2.getRoot(), of);
            ViewBindingAdapters.setVisibility(this.errorCover.getRoot(), uiStateIsShown);
        }
        // Both includes run their own pending bindings in this pass, after their texts and
        // visibility are set above.
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.errorCover);
    }

    /**
     * Checks this binding's own bits first, then each include in turn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.errorCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x4 drops older bits; both includes are invalidated before the single rebind
     * request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        this.mboundView2.invalidateAll();
        this.errorCover.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field id 0 is handled, with the object cast to NetworkErrorBindingBase; any other
     * id reports no change.
     */
    @Override
    public boolean onFieldChange(int bindingUpdated, Object mboundView2, int sourceId) {
        switch (bindingUpdated) {
            case 0 :
                return s_mboundView2((NetworkErrorBindingBase) mboundView2, sourceId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true to report that a rebind is needed.
     */
    private boolean s_mboundView2(NetworkErrorBindingBase mboundView2, int sourceId) {
        // only a change of the whole included binding is tracked
        if (sourceId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * No variable can be set by id, so uiState is set only through setUiState.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
