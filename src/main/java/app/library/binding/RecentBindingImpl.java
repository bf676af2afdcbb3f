/*
 * Binds a list screen whose layout visibility is driven by one ViewState. The appBar and
 * refreshLayout follow one state test, and three included error-cover bindings each follow
 * another. Construction maps the inflated hierarchy into a ten-slot array, hands the typed views
 * to ListScreenBinding, adopts the three includes as child bindings and then calls invalidateAll.
 * setViewState and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots those bits, updates only the views whose bits are set, and finally flushes the
 * child bindings. Every change to mDirtyFlags after construction is made while holding this
 * object's monitor.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.library.LibraryViewIds;
import binding.BindingTags;

public final class RecentBindingImpl extends ListScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the same error-cover layout three times, in slots 3, 4 and 5;
        // the constructor casts exactly those slots to NetworkErrorBindingBase.
        sIncludes = new IncludedLayouts(10);
        String[] tmpArr = new String[]{"layout_error_cover","layout_error_cover","layout_error_cover"};
        sIncludes.setIncludes(0, tmpArr, new int[]{3,4,5}, new int[]{LayoutIds.layout_error_cover,LayoutIds.layout_error_cover,LayoutIds.layout_error_cover});

        // views with ids that have no binding field
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 are views found only by id; of them, slots 7, 8 and 9 reach the base class
        // as the edit text, the recycler and the banner text.
        sViewsWithIds.put(LibraryViewIds.constraint_layout_header, 6);
        sViewsWithIds.put(LibraryViewIds.text_view_edit, 7);
        sViewsWithIds.put(LibraryViewIds.recycler_view_recent, 8);
        sViewsWithIds.put(LibraryViewIds.text_view_login_banner, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to the full-rebind bit 0x10.
     */
    public long mDirtyFlags = -1;

    public RecentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a ten-element array indexed by the slot numbers above;
        // the private constructor relies on those exact indices for its casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RecentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] components) {
        super(bindingComponent, root, ((AppBarLayout)components[1]), ((NetworkErrorBindingBase)components[3]),
            ((NetworkErrorBindingBase)components[4]), ((NetworkErrorBindingBase)components[5]),
            ((RecyclerView)components[8]), ((SwipeRefreshLayout)components[2]), ((MaterialTextView)components[7]),
            ((TextView)components[9]));
        // The layout carries binding tags on these views so that mapBindings can find them; once
        // they are mapped, the tags are cleared.
        appBar.setTag(null);
        // Each include is registered as a child binding so it takes part in this binding's rebind
        // cycle; the null checks skip registration when a slot came back empty.
        if (errorLayout != null) {
            setContainedBinding(errorLayout);
        }
        if (emptyLayout != null) {
            setContainedBinding(emptyLayout);
        }
        if (retryLayout != null) {
            setContainedBinding(retryLayout);
        }
        ((CoordinatorLayout)components[0]).setTag(null);
        refreshLayout.setTag(null);
        // Tagging the root lets data binding find this instance from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, after every field is assigned, because it reaches into the three child
        // bindings and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x10 alone is enough because both update masks in
            // executeBindings contain it, so one pass redoes visibility and the fixed texts.
            mDirtyFlags = 0x10L;
        }
        // Children are invalidated as well, since their own expressions are not tracked by this
        // binding's flags.
        errorLayout.invalidateAll();
        emptyLayout.invalidateAll();
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; if they are clear, the answer falls
            // through to each include in turn, so a pending change in any child keeps the screen
            // counted as dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the observed slot, and fieldId 0 is the only property id acted on;
        // each accepted change sets one bit and returns true so the framework schedules a rebind,
        // while any other combination returns false.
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
                return onEmptyStateChanged(fieldId);
            case 2 :
                return onRetryStateChanged(fieldId);
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, and slot 2, handled below, maps to bit 0x4.
     */
    public final boolean onEmptyStateChanged(int fieldId) {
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
    public final boolean onRetryStateChanged(int fieldId) {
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

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every include so their lifecycle-aware observers start and
        // stop with this screen.
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a change arriving during the pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewStateIsHiddenState = false;
        boolean viewStateIsShownState = false;
        boolean viewStateIsExpandedState = false;
        boolean viewStateIsLoadingState = false;
        ViewState viewState = this.viewState;

        // Mask 0x18 is the view-state bit 0x8 or the full bit 0x10. A null viewState fails every
        // instanceof, so all four tests stay false. Example: with a ShownState, only errorLayout's
        // root receives true, while appBar, refreshLayout, emptyLayout and retryLayout receive
        // false.
        if ((dirtyFlags & 0x18L) != 0) {
            viewStateIsShownState = (viewState) instanceof ViewState.ShownState;
            viewStateIsHiddenState = (viewState) instanceof ViewState.HiddenState;
            viewStateIsExpandedState = (viewState) instanceof ViewState.ExpandedState;
            viewStateIsLoadingState = (viewState) instanceof ViewState.LoadingState;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.setVisibility(this.appBar, viewStateIsHiddenState);
            ViewBindingAdapters.setVisibility(this.errorLayout.getRoot(), viewStateIsShownState);
            ViewBindingAdapters.setVisibility(this.emptyLayout.getRoot(), viewStateIsExpandedState);
            ViewBindingAdapters.setVisibility(this.retryLayout.getRoot(), viewStateIsLoadingState);
            ViewBindingAdapters.setVisibility(this.refreshLayout, viewStateIsHiddenState);
        }
        // Only a full invalidation reloads the fixed titles and button labels; setViewState alone
        // (0x8) skips this block. errorLayout and emptyLayout get the same title and differ only
        // in their primary button text.
        if ((dirtyFlags & 0x10L) != 0) {
            this.errorLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.library_empty_button_discover));
            this.errorLayout.setTitle(getRoot().getResources().getString(StringResources.library_recent_no_result));
            this.emptyLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.library_title_list_login));
            this.emptyLayout.setTitle(getRoot().getResources().getString(StringResources.library_recent_no_result));
            this.retryLayout.setPrimaryButtonText(getRoot().getResources().getString(StringResources.common_retry));
            this.retryLayout.setSecondaryButtonText(getRoot().getResources().getString(StringResources.network_error_go_to_download_button));
            this.retryLayout.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description_with_go_to_download));
            this.retryLayout.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
        }
        // Children run after the parent has pushed texts into them, so their own pass applies the
        // new values.
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(retryLayout);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted through this generic entry point; the view state is set only
        // through setViewState.
        return false;
    }

    @Override
    public final void setViewState(ViewState viewState) {
        // The field is written outside the lock and only the bit 0x8 is set under it; the rebind
        // request then leads executeBindings to recompute visibility from this field.
        this.viewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
