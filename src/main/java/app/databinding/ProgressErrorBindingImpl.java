/*
 * Shows the list or one of three included error covers according to the ViewState subtype. It also
 * picks the first cover's title from the loading flag. Setters and cover field changes OR bits
 * into dirtyFlags. executeBindings snapshots those bits, applies visibility and texts per mask,
 * and then runs the three cover bindings in the same pass. invalidateAll resets this binding and
 * all three covers to a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import binding.BindingTags;

public final class ProgressErrorBindingImpl extends ProgressErrorBinding {
    /**
     * Dirty bits: 0x1, 0x2 and 0x4 are field changes of the first, second and third cover, 0x8 is
     * loading, 0x10 is state and 0x20 is a full rebind. Bits 0x40 to 0x200 are set only on the
     * local copy in executeBindings.
     */
    public long dirtyFlags;

    public ProgressErrorBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills five slots: the root ConstraintLayout at 0, the list at 1 and the
        // covers at 2, 3 and 4. It uses INCLUDES, which is ready because class initialization
        // finishes before any instance is built.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, null));
    }

    private ProgressErrorBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (RecyclerView) bindings[1], (NetworkErrorBindingBase) bindings[2], (NetworkErrorBindingBase) bindings[3], (NetworkErrorBindingBase) bindings[4]);
        // The -1 is replaced by 0x20 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.list.setTag(null);
        ViewDataBinding firstError = this.firstError;
        // The covers are registered as contained bindings before invalidateAll, which calls into
        // all three.
        if (firstError != null)  setContainedBinding(firstError);
        ViewDataBinding secondError = this.secondError;
        if (secondError != null)  setContainedBinding(secondError);
        ViewDataBinding thirdError = this.thirdError;
        if (thirdError != null)  setContainedBinding(thirdError);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean loading = this.loading;
        ViewState state = this.state;

        String firstStringText = null;
        int firstStringFlag;

        // Mask 0x28 means loading changed or a full rebind.
        long loadingFlags = flags & 0x28L;
        boolean loadingState = false;
        if (loadingFlags != 0L) {
            loadingState = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L)
                flags |= (loadingState ? 0x200L : 0x100L);
            // A null loading unboxes to false. Example: loading TRUE picks
            // pass_history_no_available_history, while FALSE or null picks
            // pass_history_no_history. The resource is resolved through the root view's Resources.
            firstStringFlag = loadingState ? StringResources.pass_history_no_available_history : StringResources.pass_history_no_history;
            firstStringText = getRoot().getResources().getString(firstStringFlag);
        }

        boolean shown = false;
        boolean collapsed = false;
        boolean hidden = false;
        boolean hiddenState = false;
        // Mask 0x30 means state changed or a full rebind. instanceof is false for null, so a null
        // state hides the list and all three covers.
        long stateFlags = flags & 0x30L;
        if (stateFlags != 0L) {
            shown = state instanceof ViewState.ShownState;
            collapsed = state instanceof ViewState.LoadingState;
            hidden = state instanceof ViewState.CollapsedState;
            hiddenState = state instanceof ViewState.HiddenState;
            if (stateFlags != 0L)
                flags |= hiddenState ? 0x80L : 0x40L;
        }

        boolean listVisibility = false;
        if ((flags & 0x30L) != 0L) {
            // The list shows for HiddenState or ShownState. Example: ShownState shows both the
            // list and the first cover, while HiddenState shows only the list.
            listVisibility = hiddenState ? true : shown;
        }

        if ((flags & 0x30L) != 0L) {
            ViewBindingAdapters.setVisibility(list, listVisibility);
            // Each cover follows one subtype: the first cover follows ShownState, the second
            // CollapsedState and the third LoadingState, under the local names given above.
            ViewBindingAdapters.setVisibility(firstError.getRoot(), shown);
            ViewBindingAdapters.setVisibility(secondError.getRoot(), hidden);
            ViewBindingAdapters.setVisibility(thirdError.getRoot(), collapsed);
        }
        if ((flags & 0x28L) != 0L) {
            // The chosen title is set only when loading or a full rebind is pending, so a
            // state-only pass keeps the previous title.
            firstError.setTitle(firstStringText);
        }
        // Bit 0x20 is only set by p(), so the fixed texts are bound on a full rebind
        if ((flags & 0x20L) != 0L) {
            secondError.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            secondError.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
            secondError.setTitle(getRoot().getResources().getString(StringResources.network_error_title));

            thirdError.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
            thirdError.setSubtitle(getRoot().getResources().getString(StringResources.api_error_description));
            thirdError.setTitle(getRoot().getResources().getString(StringResources.api_error_title));
        }
        // All three covers run their own bindings in this pass, after their texts have been set
        // above.
        executeBindingsOn(firstError);
        executeBindingsOn(secondError);
        executeBindingsOn(thirdError);
    }

    /**
     * This declaration has to stay above the static block that fills it, because static
     * initializers run top to bottom and a read before the declaration does not compile.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    static {
        // The same cover layout is included three times. The three arrays are parallel and give
        // the binding slots 2, 3 and 4.
        String[] includeLayouts = new String[]{"layout_error_cover", "layout_error_cover", "layout_error_cover"};
        int[] includeIds = new int[]{2,3,4};
        int[] layoutIds = new int[]{LayoutIds.layout_error_cover, LayoutIds.layout_error_cover, LayoutIds.layout_error_cover};
        INCLUDES.setIncludes(0, includeLayouts, includeIds, layoutIds);

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // Pending bindings are reported when this binding or any of the three covers has dirty
        // bits.
        if (firstError.hasPendingBindings()) return true;
        if (secondError.hasPendingBindings()) return true;
        if (thirdError.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only 0x20 remains. That bit lies inside both masks 0x28
            // and 0x30, so titles and visibilities are all recomputed.
            this.dirtyFlags = 0x20L;
        }
        firstError.invalidateAll();
        secondError.invalidateAll();
        thirdError.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int flag) {
        // Index 0 is the first cover, 1 the second and 2 the third. Only flag 0 marks a bit and
        // returns true; any other flag or index returns false.
        switch (index) {
            case 0:
                if (flag == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onSecondErrorChanged(flag);
            case 2:
                return onThirdErrorChanged(flag);
        }
        return false;
    }

    public final boolean onSecondErrorChanged(int flag) {
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onThirdErrorChanged(int flag) {
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLoading(Boolean loading) {
        // The value is stored before its bit is marked, so the pass that follows reads it.
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // 40 is the property id of loading and 45 that of state; the id 45 is also the one
        // EldeLinErrorBinding uses for its view model.
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final void setState(ViewState state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
}
