/*
 * Binds the subscribed-items edit screen to three StateFlows of its view model: the set of
 * selected ids, whether all items are selected, and the selected count. setViewModel or an
 * emission from a flow sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the flags, reads only the flows whose bits are set, re-registers each flow
 * under its local id, and writes the values into the select-all row, its icon, the delete label
 * and the toolbar title. A new view model reaches the views only when that pass runs.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.LibraryViewIds;
import com.gardarix.yonder.feature.library.subscribed.SubscribedEditViewModel;

import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscribedEditBindingImpl extends SubscribedEditBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots in the 12-entry array built by mapBindings; the constructor
        // reads its views back from those slots by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LibraryViewIds.constraint_layout_select_all, 5);
        sViewsWithIds.put(LibraryViewIds.text_view_toolbar_title, 6);
        sViewsWithIds.put(LibraryViewIds.text_view_toolbar_cancel, 7);
        sViewsWithIds.put(LibraryViewIds.recycler_view_subscribed_edit, 8);
        sViewsWithIds.put(LibraryViewIds.text_view_delete, 9);
        sViewsWithIds.put(LibraryViewIds.text_view_delete_dot, 10);
        sViewsWithIds.put(LibraryViewIds.text_view_delete_slash, 11);
    }

    public SubscribedEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private SubscribedEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[8]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[7]
            );
        // The layout tags of the four bound views and of the root are cleared once mapping is
        // done.
        this.constraintLayoutSelectAll.setTag(null);
        this.imageViewSelectAll.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textViewDelete.setTag(null);
        this.textViewToolbarTitle.setTag(null);
        root.setTag(v1.a_2.dataBinding, this);
        // Sets the full-rebind bit so the first pass reads every flow and registers all three
        // observers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateStateFlowRegistration calls in executeBindings: 0 selected
        // ids, 1 all selected, 2 selected count. Only fieldId 0 marks a change; any other field id
        // returns false and leaves the flags unchanged.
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
                return onChangeViewModelAllSelected(fieldId);
            case 2 :
                return onChangeViewModelSelectedCount(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelAllSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelectedCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SubscribedEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every read mask (0x19, 0x1a, 0x1c), so a new view model makes the
            // next pass re-read and re-register all three flows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unknown, so the view model can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscribedEditViewModel viewModel = mViewModel;
        boolean viewModelSelectedIdsNotEmpty = false;
        boolean viewModelAllSelectedNY = false;
        String viewModelSelectedIdsSizeString = null;
        String viewModelSelectedCountString = null;

        // 0x1f is the union of all five bits, and each inner block tests its own flow bit together
        // with 0x8 and 0x10. For example, after only a selected-count emission the flags are 0x4,
        // so the 0x19 and 0x1a tests miss and only the 0x1c block runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow viewModelSelectedIds = null;
                if (viewModel != null) {
                    viewModelSelectedIds = viewModel.getSelectedIds();
                }
                // Registering the flow, even when it is null, replaces whatever was registered
                // under id 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSelectedIds);

                Set viewModelSelectedIdsValue = null;
                if (viewModelSelectedIds != null) {
                    viewModelSelectedIdsValue = (Set) viewModelSelectedIds.getValue();
                }

                // A null view model, flow or set counts as size 0, so the delete label shows "0"
                // and the select-all row is disabled; a set of three ids gives "3" and an enabled
                // row.
                int viewModelSelectedIdsSize = 0;
                if (viewModelSelectedIdsValue != null) {
                    viewModelSelectedIdsSize = viewModelSelectedIdsValue.size();
                }
                viewModelSelectedIdsSizeString = String.valueOf(viewModelSelectedIdsSize);
                viewModelSelectedIdsNotEmpty = viewModelSelectedIdsSize != 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow viewModelAllSelected = null;
                if (viewModel != null) {
                    viewModelAllSelected = viewModel.isAllSelected();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAllSelected);

                // safeUnbox turns a null Boolean into false, so with no view model the select-all
                // icon is not activated.
                viewModelAllSelectedNY = ViewDataBinding.safeUnbox(viewModelAllSelected != null ? (Boolean) viewModelAllSelected.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow viewModelSelectedCount = null;
                if (viewModel != null) {
                    viewModelSelectedCount = viewModel.getSelectedCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSelectedCount);

                // A null count unboxes to 0, and the toolbar title then reads "0".
                viewModelSelectedCountString = String.valueOf(ViewDataBinding.safeUnbox(viewModelSelectedCount != null ? (Integer) viewModelSelectedCount.getValue() : null));
            }
        }
        // The view updates use the same masks as the reads above, so each view is written only in
        // a pass that computed its value.
        if ((dirtyFlags & 0x19L) != 0) {
            this.constraintLayoutSelectAll.setEnabled(viewModelSelectedIdsNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDelete, viewModelSelectedIdsSizeString);
        }
        if ((dirtyFlags & 0x1aL) != 0 && android.os.Build.VERSION.SDK_INT >= 11) {
            this.imageViewSelectAll.setActivated(viewModelAllSelectedNY);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewToolbarTitle, viewModelSelectedCountString);
        }
    }
    // dirty flag: 0x1 selected ids, 0x2 all selected, 0x4 selected count, 0x8 view model, 0x10 full rebind
    public long mDirtyFlags = -1L;
}
