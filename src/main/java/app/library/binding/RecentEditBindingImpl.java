/*
 * Binds the recent-list edit screen to a RecentEditViewModel through three StateFlows: the items
 * marked for deletion, the select-all flag and the selected count. setViewModel and invalidateAll
 * set a bit in mDirtyFlags and request a rebind, and each flow emission reaches onFieldChange and
 * sets its own bit. executeBindings snapshots the bits and re-registers and reads only the flows
 * whose own bit, or the model or full bit, is set. It then writes the derived values into the two
 * count texts, the select-all container and its check icon.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.LibraryViewIds;
import com.gardarix.yonder.feature.library.recent.RecentEditViewModel;
import adapters.TextBindingAdapter;
import binding.BindingTags;

import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;


public final class RecentEditBindingImpl extends RecentEditBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 5 to 11 of the twelve-slot array; of these, slots 7 and 8
        // become the cancel text and the recycler.
        sViewsWithIds.put(LibraryViewIds.constraint_layout_select_all, 5);
        sViewsWithIds.put(LibraryViewIds.text_view_toolbar_title, 6);
        sViewsWithIds.put(LibraryViewIds.text_view_toolbar_cancel, 7);
        sViewsWithIds.put(LibraryViewIds.recycler_view_recent_edit, 8);
        sViewsWithIds.put(LibraryViewIds.text_view_delete, 9);
        sViewsWithIds.put(LibraryViewIds.text_view_delete_dot, 10);
        sViewsWithIds.put(LibraryViewIds.text_view_delete_slash, 11);
    }

    /**
     * Bits: 0x1 items to delete, 0x2 select-all, 0x4 selected count, 0x8 view model, 0x10 full
     * rebind; the initial -1 keeps the binding dirty until invalidateAll narrows it.
     */
    public long mDirtyFlags = -1;

    public RecentEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private RecentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 hold the tagged views that the expressions write to, cast here by index;
        // bindings[0] is the root container.
        super(bindingComponent, root, ((ConstraintLayout)bindings[2]), ((ImageView)bindings[1]), ((RecyclerView)bindings[8]), ((MaterialTextView)bindings[3]), ((MaterialTextView)bindings[4]), ((MaterialTextView)bindings[7]));
        constraintLayoutSelectAll.setTag(null);
        selectAllCheck.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        textViewDeleteCount.setTag(null);
        textViewSelectedCount.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting only 0x10 is enough, since every update mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts here, so this binding's own flags are the whole
            // answer.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches the index passed to updateStateFlowRegistration in executeBindings, so
        // an emission from the items-to-delete flow arrives as slot 0 and sets 0x1; only fieldId 0
        // is acted on.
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
                return onSelectAllChanged(fieldId);
            case 2 :
                return onSelectedCountChanged(fieldId);
        }
        return false;
    }
    public final boolean onSelectAllChanged(int fieldId) {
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
    public final boolean onSelectedCountChanged(int fieldId) {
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared under the lock, so an emission during the pass
            // sets a new bit for a later pass.
            mDirtyFlags = 0;
        }
        RecentEditViewModel viewModel = this.viewModel;
        boolean deleteCountNotZero = false;
        String deleteCountText = null;
        boolean selectAllCheckedValue = false;
        String selectedCountText = null;

        // 0x1f matches any bit at all. Each inner mask pairs one flow bit with 0x8 and 0x10, so a
        // single emission recomputes only its own value: an itemsToDelete emission sets 0x1,
        // passes 0x19 and skips 0x1a and 0x1c.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        StateFlow itemsToDelete = null;
                        if (viewModel != null) {
                            itemsToDelete = viewModel.getItemsToDelete();
                        }
                        // Re-registering here moves the slot-0 observer to the current model's
                        // flow; a null flow leaves nothing observed in that slot.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemsToDelete);

                        Set deleteItems = null;
                        if (itemsToDelete != null) {
                            deleteItems = (Set) itemsToDelete.getValue();
                        }

                        // A missing model, flow or set counts as zero. Example: three marked items
                        // give the text "3" and enable the select-all container, while an empty
                        // set gives "0" and disables it.
                        int deleteCount = ((deleteItems != null) ? deleteItems.size() : 0);

                        deleteCountText = String.valueOf(deleteCount);

                        // the delete button is enabled only while something is selected
                        deleteCountNotZero = deleteCount != 0;
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        StateFlow selectAllChecked = null;
                        if (viewModel != null) {
                            selectAllChecked = viewModel.getSelectAllChecked();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectAllChecked);

                        // safeUnbox turns a null value into false, so a missing flow leaves the
                        // check icon not activated.
                        selectAllCheckedValue = ViewDataBinding.safeUnbox(selectAllChecked != null ? (Boolean) selectAllChecked.getValue() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        StateFlow selectedCount = null;
                        if (viewModel != null) {
                            selectedCount = viewModel.getSelectedCount();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, selectedCount);

                        // A null count unboxes to 0 and is shown as "0".
                        selectedCountText = String.valueOf(ViewDataBinding.safeUnbox(selectedCount != null ? (Integer) selectedCount.getValue() : null));
                }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.constraintLayoutSelectAll.setEnabled(deleteCountNotZero);
            TextBindingAdapter.setText(this.textViewDeleteCount, deleteCountText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setActivated exists only from API 11, hence the guard.
            if(android.os.Build.VERSION.SDK_INT >= 11) {
                this.selectAllCheck.setActivated(selectAllCheckedValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextBindingAdapter.setText(this.textViewSelectedCount, selectedCountText);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are set only through setViewModel; this generic path accepts no id.
        return false;
    }

    @Override
    public final void setViewModel(RecentEditViewModel viewModel) {
        // Only the model bit is set here; the flows are swapped on the next pass, when all three
        // blocks run because their masks contain 0x8.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
}
