/*
 * Maps the viewer screen's six slots and applies one value: the balloon text view's corner radius,
 * read from the default_round_radius dimension. invalidateAll sets bit 1 and requests a rebind.
 * The next executeBindings takes and clears the bits under the lock and, seeing bit 1, calls
 * ViewBindingAdapters.setCornerRadius. Nothing else in this class sets bit 1, so the radius is
 * applied again only after an invalidateAll.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.viewer.IdRes;
import com.gardarix.yonder.feature.viewer.fragment.ViewerBalloonTextView;


public final class ViewerLayoutBinding extends ViewerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The balloon text view is not listed, so slot 1 is filled from that view's binding tag
        // during mapBindings; the constructor clears the tag afterwards.
        sViewsWithIds.put(IdRes.viewer_topbar_container, 2);
        sViewsWithIds.put(IdRes.viewer_toolbar, 3);
        sViewsWithIds.put(IdRes.viewer_episode_list, 4);
        sViewsWithIds.put(IdRes.viewer_navigation_bar, 5);
    }

    public long dirtyFlags;

    public ViewerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to super in the order 1, 4, 5, 3, 2 to match ViewerBaseBinding's parameters:
        // balloon text, episode list, navigation bar, toolbar, top bar container.
        super(bindingComponent, root, (ViewerBalloonTextView) bindings[1], (FragmentContainerView) bindings[4], (FragmentContainerView) bindings[5], (FragmentContainerView) bindings[3], (ConstraintLayout) bindings[2]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.balloonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variableValue) {
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0L) {
            // getDimension returns pixels for the current display, so the radius follows the
            // device density.
            ViewBindingAdapters.setCornerRadius(balloonText, balloonText.getResources().getDimension(DimenRes.default_round_radius));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
