/*
 * Keeps the purchased edit screen in step with three StateFlows of PurchasedEditViewModel: the
 * selected item set, the all-selected flag and a selected count. Each flow owns an observer slot
 * and a dirty bit (1, 2, 4), setViewModel adds bit 8, and invalidateAll sets bit 16.
 * executeBindings reads only the flows whose bit, or bit 8 or 16, is set. It then writes the
 * delete row's enabled state, the two count texts and the check box.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.LibraryViewIds;
import com.gardarix.yonder.feature.library.purchased.PurchasedEditViewModel;

import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import adapters.TextBindingAdapter;


public final class PurchasedEditBinding extends PurchasedEditBaseBinding {

    /**
     * Slots 5 to 11 are found by view id, while slots 1 to 4 and the root at 0 come from binding
     * tags; the array size 12 must exceed the highest index.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // Pending binding update bits
    public long dirtyFlags;

    static {
        viewsWithIds.put(LibraryViewIds.constraint_layout_select_all, 5);
        viewsWithIds.put(LibraryViewIds.text_view_toolbar_title, 6);
        viewsWithIds.put(LibraryViewIds.text_view_toolbar_cancel, 7);
        viewsWithIds.put(LibraryViewIds.recycler_view_purchased_edit, 8);
        viewsWithIds.put(LibraryViewIds.text_view_delete, 9);
        viewsWithIds.put(LibraryViewIds.text_view_delete_dot, 10);
        viewsWithIds.put(LibraryViewIds.text_view_delete_slash, 11);
    }

    public PurchasedEditBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewsWithIds));
    }

    private PurchasedEditBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Views in slots 6, 9, 10 and 11 are looked up but not kept in any field.
        super(bindingComponent, view, (ConstraintLayout) views[2], (ConstraintLayout) views[5], (MaterialCheckBox) views[1], (RecyclerView) views[8], (MaterialTextView) views[3], (MaterialTextView) views[4], (MaterialTextView) views[7]);
        this.dirtyFlags = -1;
        this.deleteLayout.setTag(null);
        this.selectAllCheckBox.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.selectedCountText.setTag(null);
        this.totalCountText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchasedEditViewModel purchasedEditViewModel = this.viewModel;
        boolean z = false;
        boolean allSelected = false;
        Integer num = null;
        String valueOf;
        String str2;
        // 31 covers all five bits; inside, each mask pairs one flow bit with 8 and 16: 25 =
        // 1+8+16, 26 = 2+8+16, 28 = 4+8+16.
        if ((31 & dirty) != 0) {
            String str;
            Set set;
            int size;
            if ((dirty & 25) != 0) {
                StateFlow stateFlowImpl;
                if (purchasedEditViewModel != null) {
                    stateFlowImpl = purchasedEditViewModel.getSelectedItems();
                } else {
                    stateFlowImpl = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlowImpl);
                if (stateFlowImpl != null) {
                    set = (Set) stateFlowImpl.getValue();
                } else {
                    set = null;
                }
                // A null model, flow or set counts as zero items: a set of three gives the text
                // "3" and enables deleteLayout, while an empty or missing set gives "0" and
                // disables it.
                if (set != null) {
                    size = set.size();
                } else {
                    size = 0;
                }
                str = String.valueOf(size);
                boolean z2 = size != 0;
                z = z2;
            } else {
                str = null;
            }
            if ((dirty & 26) != 0) {
                StateFlow isAllSelected;
                if (purchasedEditViewModel != null) {
                    isAllSelected = purchasedEditViewModel.isAllSelected();
                } else {
                    isAllSelected = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isAllSelected);
                // safeUnbox turns a missing Boolean into false, so the check box is cleared when
                // there is no model or flow.
                allSelected = ViewDataBinding.safeUnbox(isAllSelected != null ? (Boolean) isAllSelected.getValue() : null);
            }
            if ((dirty & 28) != 0) {
                StateFlow selectedCount;
                if (purchasedEditViewModel != null) {
                    selectedCount = purchasedEditViewModel.getSelectedCount();
                } else {
                    selectedCount = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, selectedCount);
                if (selectedCount != null) {
                    num = (Integer) selectedCount.getValue();
                }
                // A null count is shown as "0" because it is unboxed before conversion.
                valueOf = String.valueOf(ViewDataBinding.safeUnbox(num));
            } else {
                valueOf = null;
            }
            str2 = str;
        } else {
            valueOf = null;
            str2 = null;
        }
        // Views are written only under the same masks used for reading above, so locals that were
        // never computed are never applied.
        if ((25 & dirty) != 0) {
            this.deleteLayout.setEnabled(z);
            TextBindingAdapter.setText(this.selectedCountText, str2);
        }
        if ((dirty & 26) != 0) {
            this.selectAllCheckBox.setChecked(allSelected);
        }
        if ((28 & dirty) != 0) {
            TextBindingAdapter.setText(this.totalCountText, valueOf);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Each flow slot sets its own bit and returns true only for field id 0; other ids leave
        // dirtyFlags unchanged.
        switch (i) {
            case 0: {
                StateFlow selectedItemsFlow = (StateFlow) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                StateFlow selectAllFlow = (StateFlow) obj;
                return onSelectAllChanged(i2);
            }
            case 2: {
                StateFlow countFlow = (StateFlow) obj;
                return onTotalCountChanged(i2);
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object var) {
        return false;
    }

    @Override
    public final void setViewModel(PurchasedEditViewModel purchasedEditViewModel) {
        this.viewModel = purchasedEditViewModel;
        synchronized (this) {
            // Bit 8 matches all three masks, so the next pass re-registers and re-reads every flow
            // of the new model.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    public final boolean onSelectAllChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone matches every mask in executeBindings and replaces any other pending
            // bits.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    public final boolean onTotalCountChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }
}
