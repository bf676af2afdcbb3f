package search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.search.SearchViewIds;

/**
 * Search bar binding with no variables; a pass only clears the dirty flags.
 */
public final class SearchBarBindingImpl extends SearchBarBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(SearchViewIds.guideline_search, 1);
        sViewsWithIds.put(SearchViewIds.image_view_search, 2);
        sViewsWithIds.put(SearchViewIds.edit_text_search, 3);
        sViewsWithIds.put(SearchViewIds.image_view_clear, 4);
        sViewsWithIds.put(SearchViewIds.text_view_search_cancel, 5);
        sViewsWithIds.put(SearchViewIds.fragment_container_view_search, 6);
    }

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 covers the root at slot 0 and the six mapped views at slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[3]
            , (FragmentContainerView) bindings[6]
            , (ImageView) bindings[4]
            , (MaterialTextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(v1.a_2.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag: 0x1 full rebind
    public long mDirtyFlags = -1L;
}
