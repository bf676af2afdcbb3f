/*
 * Concrete home screen binding that maps eight views, two of them included error-cover bindings,
 * and shows one cover or the other by the ViewState subtype. Bit 0x8 is a full invalidate, which
 * also fills every title, subtitle and button text of both covers from string resources. Bit 0x4
 * is a new state, which only recomputes visibility. Bits 0x1 and 0x2 come from observed field
 * changes. Each pass ends by running both included bindings, and the pending and invalidate checks
 * reach into them too.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;



import com.google.android.material.appbar.AppBarLayout;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.home.HomeIds;

public class HomeContentBindingImpl extends HomeContentBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        // There are eight slots in all. The layout at index 0 includes layout_error_cover twice,
        // at binding indices 1 and 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
            0,
            new String[] {
                "layout_error_cover",
                "layout_error_cover"
            },
            new int[] {
                1,
                2,
            },
            new int[] {
                LayoutIds.layout_error_cover,
                LayoutIds.layout_error_cover
            });
        viewIds = new SparseIntArray();
        // Views without expressions are found by id and given indices 3 to 7.
        viewIds.put(HomeIds.swipe_refresh, 3);
        viewIds.put(HomeIds.home_recyclerview, 4);
        viewIds.put(HomeIds.appbar, 5);
        viewIds.put(HomeIds.navigation_search, 6);
        viewIds.put(HomeIds.navigation_account, 7);
    }

    public HomeContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 8, includedLayouts, viewIds
            ));
    }

    private HomeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes errorCoverTop and index 1 becomes errorCoverBottom, the reverse of the
        // include order.
        super(bindingComponent,
            root,
            (AppBarLayout) bindings[5],
            (RecyclerView) bindings[4],
            (NetworkErrorBindingBase) bindings[2],
            (NetworkErrorBindingBase) bindings[1],
            (ImageView) bindings[7],
            (ImageView) bindings[6],
            (SwipeRefreshLayout) bindings[3]);
        // Registers each cover as a contained binding, so that cover's rebind requests pass
        // through this binding.
        setContainedBinding(this.errorCoverTop);
        setContainedBinding(this.errorCoverBottom);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewState uiState = mUiState;
        boolean showRetryTrue = false;
        boolean appBarExpandedTrue = false;

        if ((dirtyFlags & 0xcL) != 0) {
            // The exact subtype decides. LoadingState shows the bottom cover and CollapsedState
            // the top one, while any other state, or null, hides both.
            showRetryTrue = uiState instanceof ViewState.LoadingState;
            appBarExpandedTrue = uiState instanceof ViewState.CollapsedState;
        }
        // These texts depend only on resources, so they are set on a full invalidate alone and not
        // on every state change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.errorCoverTop.setPrimaryButtonText(getRoot().getResources().getString(StringResources.common_retry));
            this.errorCoverTop.setSecondaryButtonText(getRoot().getResources().getString(StringResources.network_error_go_to_download_button));
            this.errorCoverTop.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description_with_go_to_download));
            this.errorCoverTop.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
            this.errorCoverBottom.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            this.errorCoverBottom.setSubtitle(getRoot().getResources().getString(StringResources.api_error_description));
            this.errorCoverBottom.setTitle(getRoot().getResources().getString(StringResources.api_error_title));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Applied for a new state (0x4) or a full invalidate (0x8). For example, a
            // CollapsedState makes the top cover visible and hides the bottom one.
            ViewBindingAdapters.setVisibility(this.errorCoverTop.getRoot(), appBarExpandedTrue);
            ViewBindingAdapters.setVisibility(this.errorCoverBottom.getRoot(), showRetryTrue);
        }
        // Runs after this binding's own updates, so the covers bind with the texts and visibility
        // just set.
        executeBindingsOn(this.errorCoverBottom);
        executeBindingsOn(this.errorCoverTop);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either cover counts as pending for this binding.
        if (errorCoverBottom.hasPendingBindings()) {
            return true;
        }
        if (errorCoverTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Invalidates the covers as well, so a full rebind redraws them too.
        errorCoverBottom.invalidateAll();
        errorCoverTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a pass. No step tests bits 0x1 or 0x2, but
        // that pass still runs both included bindings.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeErrorCoverTop(fieldId);
        }
        return false;
    }

    public boolean onChangeErrorCoverTop(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiState(ViewState UiState) {
        this.mUiState = UiState;
        synchronized(this) {
            // Only 0x4 is set, so a new state changes visibility and leaves the cover texts as
            // they are.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so the state comes only through setUiState.
        return false;
    }


}
