/*
 * Binds the explore app bar layout, whose root CoordinatorLayout holds one included error cover
 * and five views found by id. A long of dirty bits records what changed: 0x1 is a change reported
 * for the included cover, 0x2 is a new uiState and 0x4 is a full invalidation. setUiState and
 * invalidateAll set bits under the object lock and request a rebind. executeBindings later takes
 * and clears the bits, fills the cover's texts on full invalidation, shows the cover only in the
 * collapsed state, and then runs the cover's own pending bindings.
 */
package explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.PaddingScalableTabLayout;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.explore.ExploreIds;



public final class ExploreAppBarBinding extends ExploreTabBinding  {

    /**
     * Declares one include on the root view (slot 0): the layout_error_cover layout fills slot 1
     * of the seven-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The view id map gives each id a fixed slot from 2 to 6, and the private constructor
        // casts the array by those indices.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"layout_error_cover"}, new int[]{1}, new int[]{LayoutIds.layout_error_cover});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ExploreIds.app_bar, 2);
        viewIdMap.put(ExploreIds.app_bar_title, 3);
        viewIdMap.put(ExploreIds.search, 4);
        viewIdMap.put(ExploreIds.tab_layout, 5);
        viewIdMap.put(ExploreIds.viewpager, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4 alone.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree once and fills a seven-element array from
     * includedLayouts and viewIdMap, so the slot order must match the casts in the private
     * constructor.
     */
    public ExploreAppBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ExploreAppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[2], (NetworkErrorBindingBase) bindings[1], (ImageView) bindings[4], (PaddingScalableTabLayout) bindings[5], (ViewPager2) bindings[6]);
        // Registers the included cover as a child of this binding.
        if (this.errorCover != null) {
            setContainedBinding(errorCover);
        }
        // Slot 0 is the root view; its tag from inflation is cleared.
        CoordinatorLayout content = (CoordinatorLayout) bindings[0];
        content.setTag(null);

        // Stores this binding on the root view under the data-binding tag, so it can be looked up
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the first pass, so the cover texts and visibility are applied on the first
        // executeBindings.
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
        // Observers are notified before the rebind is queued; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setUiState that races with this pass
        // re-marks 0x2 for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewState uiState = this.uiState;


        boolean of = false;
        // Recomputed on a new uiState (0x2) or a full invalidation (0x4). A null state fails
        // instanceof and hides the cover. For example, CollapsedState gives true and shows the
        // cover.
        if ((dirtyFlags & 0x6L) != 0) {



                    of = uiState instanceof ViewState.CollapsedState;
        }
        // The four cover texts are fixed resources, so they are set only on a full invalidation,
        // not on every state change.
        if ((dirtyFlags & 0x4L) != 0) {

                    this.errorCover.setPrimaryButtonText(getRoot().getResources().getString(StringResources.common_retry));

                    this.errorCover.setSecondaryButtonText(getRoot().getResources().getString(StringResources.network_error_go_to_download_button));

                    this.errorCover.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description_with_go_to_download));

                    this.errorCover.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setVisibility(this.errorCover.getRoot(), of);
        }
        // Runs the included cover's pending bindings in this same pass, after its texts and
        // visibility are set here.
        executeBindingsOn(this.errorCover);
    }

    /**
     * Reports pending work if either this binding or its included cover has bits set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x4 instead of OR-ing, which drops older bits because a full pass covers them. The
     * cover is invalidated too, before a single rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        this.errorCover.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field 0, the included cover, is observed; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int bindingUpdated, Object errorCover, int sourceId) {
        switch (bindingUpdated) {
            case 0 :
                return s_errorCover((NetworkErrorBindingBase) errorCover, sourceId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true to report that a rebind is needed.
     */
    private boolean s_errorCover(NetworkErrorBindingBase errorCover, int sourceId) {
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
     * No variable can be set by id, so uiState is set only through setUiState; false tells the
     * caller the id was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
