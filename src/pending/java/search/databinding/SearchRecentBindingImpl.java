package search.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;

public final class SearchRecentBindingImpl extends SearchRecentBinding {
    public static final ViewDataBinding.c_2 sIncludes;
    static {
        // Size 3: root at 0, list at 1 and the included cover at 2.
        sIncludes = new ViewDataBinding.c_2(3);
        String[] includeLayouts = { "layout_error_cover" };
        int[] includeIds = { 2 };
        int[] includeLayoutIds = { LayoutIds.layout_error_cover };
        sIncludes.a(0, includeLayouts, includeIds, includeLayoutIds);
    }

    public SearchRecentBindingImpl(e_2 bindingComponent, View root) {
        // No view id map; views are found only through the include and layout binding tags.
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, sIncludes, null));
    }
    private SearchRecentBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NetworkErrorBindingBase) bindings[2]
            , (RecyclerView) bindings[1]
            );
        if (this.container != null) {
            this.container.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(v1.a_2.dataBinding, this);
        p();
    }

    @Override
    public final void p() {
        synchronized(this) {
                // Full rebind bit, also used to set the empty-cover title.
                mDirtyFlags = 0x4L;
        }
        container.p();
        w();
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (container.k()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean A(Object variable) {
        return false;
    }

    @Override
    public final void setState(ViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 67 is the property id reported for the state variable.
        notifyPropertyChanged(67);
        w();
    }

    @Override
    public final boolean s(int localFieldId, int fieldId, Object object) {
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
    public final void f() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ViewState state = mState;
        // 0x6 is state plus full rebind, so a full rebind also refreshes visibility.
        long stateDirty = dirtyFlags & 0x6L;
        boolean stateViewStateEmpty;
        boolean stateViewStateLoaded;

        if (stateDirty != 0) {
            // A null state is neither type, so the cover and the list are both hidden.
            stateViewStateEmpty = state instanceof ViewState.Empty;
            stateViewStateLoaded = state instanceof ViewState.Loaded;
        }
        else {
            stateViewStateEmpty = false;
            stateViewStateLoaded = false;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setTitle(d.getResources().getString(StringResources.search_no_recent_search));
        }
        if (stateDirty != 0) {
            ViewBindingAdapters.setVisibility(this.container.d, stateViewStateEmpty);
            ViewBindingAdapters.setVisibility(this.recyclerView, stateViewStateLoaded);
        }
        // Runs pending work in the include after its title and visibility are set.
        this.container.g();
    }
    // dirty flag: 0x1 included layout, 0x2 state, 0x4 full rebind
    public long mDirtyFlags = -1L;
}
