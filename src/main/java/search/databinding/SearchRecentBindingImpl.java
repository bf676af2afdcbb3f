/*
 * Switches the recent-searches screen between its list and an included error cover, based on the
 * ViewState set through setState. The cover is built from layout_error_cover in slot 2 and
 * registered as a contained binding, so invalidation, pending checks and executeBindings reach it
 * as well as this binding. Its empty-list title is written only on a full rebind.
 */
package search.databinding;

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

public final class SearchRecentBindingImpl extends SearchRecentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: 0 is the root, 1 the list and 2 the included cover, which is declared
        // inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        String[] includeLayouts = { "layout_error_cover" };
        int[] includeIds = { 2 };
        int[] includeLayoutIds = { LayoutIds.layout_error_cover };
        sIncludes.setIncludes(0, includeLayouts, includeIds, includeLayoutIds);
    }

    public SearchRecentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private SearchRecentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NetworkErrorBindingBase) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // Attaching the cover as a contained binding ties its rebinds to this binding.
        if (this.container != null) {
            setContainedBinding(container);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(v1.a_2.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The cover is invalidated too, so the first pass also rebinds its own fields.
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
        // Pending work in the cover also counts as pending for this binding.
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The state can only be set through setState, because setVariable accepts no ids.
        return false;
    }

    @Override
    public final void setState(ViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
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
        ViewState state = mState;
        // 0x6 combines the state bit and the full-rebind bit, so both setState and invalidateAll
        // recompute visibility.
        long stateDirty = dirtyFlags & 0x6L;
        boolean stateViewStateEmpty;
        boolean stateViewStateLoaded;

        if (stateDirty != 0) {
            // ShownState shows the cover and HiddenState shows the list; any other state, or null,
            // leaves both flags false.
            stateViewStateEmpty = state instanceof ViewState.ShownState;
            stateViewStateLoaded = state instanceof ViewState.HiddenState;
        }
        else {
            stateViewStateEmpty = false;
            stateViewStateLoaded = false;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title string is loaded from the root's resources only when the full-rebind bit
            // is set.
            this.container.setTitle(getRoot().getResources().getString(StringResources.search_no_recent_search));
        }
        if (stateDirty != 0) {
            ViewBindingAdapters.setVisibility(this.container.getRoot(), stateViewStateEmpty);
            ViewBindingAdapters.setVisibility(this.recyclerView, stateViewStateLoaded);
        }
        // Runs the cover's pending bindings after the title is set, so the new title reaches its
        // views in the same pass.
        executeBindingsOn(this.container);
    }
    // dirty flag: 0x1 included layout, 0x2 state, 0x4 full rebind
    public long mDirtyFlags = -1L;
}
