package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.home.HomeIds;



public final class HomeComponentTitleBinding extends ConstraintRootBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HomeIds.home_component_title_container, 1);
        sViewsWithIds.put(HomeIds.home_component_title, 2);
        sViewsWithIds.put(HomeIds.btn_more, 3);
    }
    public long mDirtyFlags = -1L;
    public HomeComponentTitleBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, HomeComponentTitleBinding.sViewsWithIds));
    }
    private HomeComponentTitleBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Index 1 is the id mapped container from the table; index 0 is the untagged root.
        super(component, view, ((ConstraintLayout) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Nothing is bound, so a pass only clears the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any value, unlike the other bindings here, which refuse every variable.
        return true;
    }
}
