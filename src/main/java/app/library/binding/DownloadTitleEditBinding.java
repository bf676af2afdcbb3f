/*
 * Binds an edit screen for downloaded titles to a DownloadTitleEditViewModel through four
 * StateFlows: selectedCount, selectedTitleIds, titles and isAllSelected. Each flow owns one dirty
 * bit (0x1, 0x2, 0x4, 0x8). A new view model adds 0x10 and invalidateAll sets 0x20.
 * executeBindings re-reads a flow and updates its views only when that flow's bit or one of those
 * two is set. The derived counts and booleans drive the text of selectAllText and deleteText and
 * the enabled or activated state of subtitleText, layoutRoot and checkIcon.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditViewModel;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

public final class DownloadTitleEditBinding extends DownloadTitleEditBaseBinding {

    /**
     * Maps view ids that carry no binding expression to slots 6 to 14 of the 15-slot array.
     */
    public static final SparseIntArray SPARSE_IDS;
    /**
     * Bits: 0x1 selectedCount, 0x2 selectedTitleIds, 0x4 titles, 0x8 isAllSelected, 0x10 a new
     * view model and 0x20 a full invalidate. Guarded by synchronized(this).
     */
    public long dirtyFlags = -1;

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.constraint_layout_select_all, 6);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.text_view_toolbar_title, 7);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.cancel, 8);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.info_icon, 9);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.recycler_view, 10);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.delete_border, 11);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.text_view_delete, 12);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.text_view_delete_dot, 13);
        SPARSE_IDS.put(com.gardarix.yonder.feature.library.LibraryViewIds.text_view_delete_slash, 14);
    }

    public DownloadTitleEditBinding(DataBindingComponent bindingComponent, View view) {
        // There are no includes, so null is passed for the include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, SPARSE_IDS));
    }

    private DownloadTitleEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass's parameter order; the root in slot 0 only has its
        // tag cleared below.
        super(bindingComponent, view, (MaterialTextView) bindings[8], (MaterialTextView) bindings[2], (ConstraintLayout) bindings[3], (ImageView) bindings[9], (RecyclerView) bindings[10], (ImageView) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5]);
        this.subtitleText.setTag(null);
        this.layoutRoot.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.checkIcon.setTag(null);
        this.selectAllText.setTag(null);
        this.deleteText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Comes last so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared under the lock, so changes made during the pass set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String selectAllCountText = null;
        String deleteCountText = null;
        boolean hasSelected = false;
        boolean hasItems = false;
        StateFlow selectedCount = null;
        StateFlow selectedTitleIds = null;
        StateFlow isAllSelected = null;
        DownloadTitleEditViewModel viewModel = this.viewModel;
        boolean isAllSelectedGetValue = false;

        // 0x3f is the union of all bits, and each inner mask is 0x30 plus one flow bit. Example:
        // an isAllSelected change gives 0x8, which passes only 0x38, so only checkIcon is updated.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.selectedCount
                    selectedCount = viewModel !=null ? viewModel.getSelectedCount() : null;
                // Registers the flow under local id 0, which onFieldChange case 0 maps back to bit
                // 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedCount);

                // read safeUnbox(viewModel.selectedCount.getValue())
                deleteCountText = String.valueOf(ViewDataBinding.safeUnbox(selectedCount != null ? (Integer) selectedCount.getValue() : null));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.selectedTitleIds
                    selectedTitleIds = viewModel !=null ? viewModel.getSelectedTitleIds() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedTitleIds);

                // A missing set counts as size 0. Example: three selected ids give
                // selectAllCountText "3" and hasSelected true; no ids give "0" and false.
                Set selectedTitleIdsGetValue1 = selectedTitleIds != null ? (Set) selectedTitleIds.getValue() : null;
                int selectedTitleIdsGetValueSize = selectedTitleIdsGetValue1 != null ? selectedTitleIdsGetValue1.size() : 0;
                selectAllCountText = String.valueOf(selectedTitleIdsGetValueSize);

                    // read 0 < selectedTitleIds.getValue().size()
                    hasSelected = 0 < selectedTitleIdsGetValueSize;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.titles
                    StateFlow titles = viewModel !=null ? viewModel.getTitles() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, titles);

                // hasItems is true only for a non-empty title list; a null list counts as empty.
                List titlesValue1 = titles != null ? (List) titles.getValue() : null;
                int titlesValueSize = titlesValue1 != null ? titlesValue1.size() : 0;

                    // read 0 < viewModel.titles.getValue().size()
                    hasItems = 0 < titlesValueSize;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.isAllSelected
                    isAllSelected = viewModel !=null ? viewModel.isAllSelected() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, isAllSelected);

                // read safeUnbox(viewModel.isAllSelected.getValue())
                isAllSelectedGetValue = ViewDataBinding.safeUnbox(isAllSelected != null ? (Boolean) isAllSelected.getValue() : null);
            }
        }
        // Each view block uses the same mask as the read that produced its value, so a view is
        // written only when its input was recomputed.
        if ((dirtyFlags & 0x34L) != 0) {

                this.subtitleText.setEnabled(hasItems);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.layoutRoot.setEnabled(hasSelected);
                TextViewBindingAdapter.setText(this.selectAllText, selectAllCountText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // setActivated exists from API 11 onward; the guard keeps the call off older
                // releases.
                if (android.os.Build.VERSION.SDK_INT >= 11) {

                    this.checkIcon.setActivated(isAllSelectedGetValue);
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                TextViewBindingAdapter.setText(this.deleteText, deleteCountText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own bits count, because there are no included bindings to check.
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
            // Replaces pending bits with 0x20, which is in every mask and so forces a full
            // re-read.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the registration ids in executeBindings. Each handler sets its
        // flow's bit only for BR._all and returns true; otherwise it returns false.
        switch (localFieldId) {
            case 0 :
                // viewModel.selectedCount changed
                if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onListChanged(fieldId);
            case 2 :
                return onTitlesChanged(fieldId);
            case 3 :
                return onSelectAllChanged(fieldId);
        }
        return false;
    }

    public final boolean onTitlesChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSelectAllChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onListChanged(int fieldId) {
        if (fieldId == com.gardarix.yonder.feature.library.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model reaches this binding only through
        // setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(DownloadTitleEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 lies in all four inner masks, so every flow is re-registered against the
            // new model.
            dirtyFlags |= 0x10L;
        }
        // Notifies property listeners with id 74 before scheduling the pass.
        notifyPropertyChanged(74);
        requestRebind();
    }
}
