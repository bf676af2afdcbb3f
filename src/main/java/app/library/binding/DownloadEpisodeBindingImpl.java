/*
 * Concrete binding that mirrors seven StateFlows of DownloadEpisodeViewModel onto the
 * download-episode views. Each flow and the view model itself own one bit in dirtyFlags. A flow
 * emission reaches onFieldChange, which sets that flow's bit and schedules a rebind.
 * executeBindings later consumes the bits, re-reads only the flows whose bit is set and updates
 * only the views that depend on them. Edit mode drives the visibility of most views, while the
 * counts, sort type and selection state drive text, enabled and activated flags.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.library.R;
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeSortTypeUiState;
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeViewModel;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class DownloadEpisodeBindingImpl extends DownloadEpisodeBinding {
    
    /**
     * Maps layout view ids to slots 14 to 22 of the 23-slot bindings array; the lower slots are
     * filled by mapBindings from binding tags in the layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    
    /**
     * Bit layout: 0x1 selected count, 0x2 download count, 0x4 sort type, 0x8 expired count, 0x10
     * episode count, 0x20 all selected, 0x40 edit mode, 0x80 view model replaced, 0x100 full
     * invalidation; read and written under this object's monitor.
     */
    public long dirtyFlags = -1L;
    
    static {
        sViewIds.put(R.id.toolbar, 14);
        sViewIds.put(R.id.title_start_barrier, 15);
        sViewIds.put(R.id.title, 16);
        sViewIds.put(R.id.title_end_barrier, 17);
        sViewIds.put(R.id.constraint_layout_header, 18);
        sViewIds.put(R.id.recycler_view, 19);
        sViewIds.put(R.id.text_view_delete, 20);
        sViewIds.put(R.id.text_view_delete_dot, 21);
        sViewIds.put(R.id.text_view_delete_slash, 22);
    }
    
    public DownloadEpisodeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Builds the 23-slot bindings array from the view tree before delegating to the
        // constructor that takes it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewIds));
    }
    
    // Receives the views mapped from the layout, indexed as in sViewIds.
    private DownloadEpisodeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[11],
                (View) bindings[10], (MaterialTextView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[8],
                (RecyclerView) bindings[19], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[12], (MaterialTextView) bindings[13], (MaterialTextView) bindings[16],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[6]);
        // Each mapped view's binding tag is cleared once the view has been captured, and the root
        // is tagged with this binding so later lookups on the view find it.
        this.checkImage.setTag(null);
        this.statusImage.setTag(null);
        this.headerLayout.setTag(null);
        this.divider.setTag(null);
        this.deleteText.setTag(null);
        this.selectImage.setTag(null);
        this.moreImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.sortLabel.setTag(null);
        this.countText.setTag(null);
        this.sortText.setTag(null);
        this.deleteDotText.setTag(null);
        this.deleteSlashText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 0x100 and requests the first rebind, replacing the initial -1 so that
        // every block in executeBindings runs once.
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a flow that emits while binding is in
        // progress sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DownloadEpisodeViewModel viewModel = this.viewModel;
        String selectedCountText;
        int sortStringRes;
        boolean hasExpired;
        long fileSize;
        boolean allSelected;
        Boolean editMode;
        String downloadCountText;
        boolean notEditMode;
        boolean hasSelection;
        // 0x1FF is every bit; when none is set, the last else branch gives each derived value its
        // default, and the later masked checks leave every view untouched.
        if ((dirtyFlags & 0x1FFL) != 0x0L) {
            // Every mask below includes 0x180, so a new view model or a full invalidation
            // recomputes every value, while a single flow emission recomputes only its own block.
            if ((dirtyFlags & 0x181L) != 0x0L) {
                StateFlow selectedCount;
                if (viewModel != null) {
                    selectedCount = viewModel.getSelectedCountState();
                } else {
                    selectedCount = null;
                }
                // Registers the current flow under local id 0 so that its later emissions reach
                // onFieldChange case 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedCount);
                // safeUnbox turns a null view model or value into 0; with 3 selected, the header
                // is enabled and countText shows 3, and with none it is disabled and shows 0.
                int count = ViewDataBinding.safeUnbox(selectedCount != null ? (Integer) selectedCount.getValue() : null);
                hasSelection = count != 0;
                selectedCountText = String.valueOf(count);
            } else {
                hasSelection = false;
                selectedCountText = null;
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                StateFlow viewModelEpisodeDownloadCount;
                if (viewModel != null) {
                    viewModelEpisodeDownloadCount = viewModel.getEpisodeDownloadCount();
                } else {
                    viewModelEpisodeDownloadCount = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelEpisodeDownloadCount);
                // Bound into sortText as plain digits, where a null flow or value gives 0.
                downloadCountText = String.valueOf(ViewDataBinding.safeUnbox(viewModelEpisodeDownloadCount != null ? (Integer) viewModelEpisodeDownloadCount.getValue() : null));
            } else {
                downloadCountText = null;
            }
            if ((dirtyFlags & 0x184L) != 0x0L) {
                StateFlow sortType;
                if (viewModel != null) {
                    sortType = viewModel.getSortType();
                } else {
                    sortType = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, sortType);
                DownloadEpisodeSortTypeUiState sortTypeUiState;
                if (sortType != null) {
                    sortTypeUiState = (DownloadEpisodeSortTypeUiState) sortType.getValue();
                } else {
                    sortTypeUiState = null;
                }
                // A missing sort state leaves the resource id at 0, which is what
                // setTextFromResource then receives.
                if (sortTypeUiState != null) {
                    sortStringRes = sortTypeUiState.getStringRes();
                } else {
                    sortStringRes = 0;
                }
            } else {
                sortStringRes = 0;
            }
            if ((dirtyFlags & 0x188L) != 0x0L) {
                StateFlow viewModelExpiredCount;
                if (viewModel != null) {
                    viewModelExpiredCount = viewModel.getExpiredCount();
                } else {
                    viewModelExpiredCount = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelExpiredCount);
                // Only a strictly positive expired count enables deleteText; 0, a negative count
                // or null keeps it disabled.
                hasExpired = ViewDataBinding.safeUnbox(viewModelExpiredCount != null ? (Integer) viewModelExpiredCount.getValue() : null) > 0;
            } else {
                hasExpired = false;
            }
            if ((dirtyFlags & 0x190L) != 0x0L) {
                StateFlow viewModelEpisodeCount;
                if (viewModel != null) {
                    viewModelEpisodeCount = viewModel.getEpisodeCount();
                } else {
                    viewModelEpisodeCount = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelEpisodeCount);
                // This flow holds a Long that is bound as fileSize and formatted by setFileSize
                // into deleteDotText; null becomes 0.
                Long episodeCount;
                if (viewModelEpisodeCount != null) {
                    episodeCount = (Long) viewModelEpisodeCount.getValue();
                } else {
                    episodeCount = null;
                }
                if (episodeCount != null) {
                    fileSize = episodeCount;
                } else {
                    fileSize = 0L;
                }
            } else {
                fileSize = 0L;
            }
            if ((dirtyFlags & 0x1A0L) != 0x0L) {
                StateFlow allSelectedFlow;
                if (viewModel != null) {
                    allSelectedFlow = viewModel.getAllSelected();
                } else {
                    allSelectedFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, allSelectedFlow);
                // Becomes the activated state of statusImage, with null treated as false.
                allSelected = ViewDataBinding.safeUnbox(allSelectedFlow != null ? (Boolean) allSelectedFlow.getValue() : null);
            } else {
                allSelected = false;
            }
            if ((dirtyFlags & 0x1C0L) != 0x0L) {
                StateFlow editModeFlow;
                if (viewModel != null) {
                    editModeFlow = viewModel.getEditModeFlow();
                } else {
                    editModeFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, editModeFlow);
                if (editModeFlow != null) {
                    editMode = (Boolean) editModeFlow.getValue();
                } else {
                    editMode = null;
                }
                // editMode stays a nullable Boolean for the views shown in edit mode, while
                // notEditMode is its negation with null counted as false, so a null mode makes
                // notEditMode true.
                notEditMode = !ViewDataBinding.safeUnbox(editMode);
            } else {
                notEditMode = false;
                editMode = null;
            }
        } else {
            fileSize = 0L;
            selectedCountText = null;
            allSelected = false;
            downloadCountText = null;
            sortStringRes = 0;
            hasExpired = false;
            hasSelection = false;
            notEditMode = false;
            editMode = null;
        }
        // Views bound to editMode and views bound to notEditMode are set in the same pass, so the
        // two groups switch together.
        if ((dirtyFlags & 0x1C0L) != 0x0L) {
            ViewBindingAdapters.setVisibility(this.checkImage, notEditMode);
            ViewBindingAdapters.setVisibility(this.statusImage, editMode);
            ViewBindingAdapters.setVisibility(this.headerLayout, editMode);
            ViewBindingAdapters.setVisibility(this.divider, editMode);
            ViewBindingAdapters.setVisibility(this.deleteText, editMode);
            ViewBindingAdapters.setVisibility(this.selectImage, notEditMode);
            ViewBindingAdapters.setVisibility(this.moreImage, editMode);
            ViewBindingAdapters.setVisibility(this.titleText, notEditMode);
            ViewBindingAdapters.setVisibility(this.sortLabel, editMode);
            ViewBindingAdapters.setVisibility(this.deleteDotText, notEditMode);
            ViewBindingAdapters.setVisibility(this.deleteSlashText, notEditMode);
        }
        // setActivated exists only from API 11, hence the version check.
        if ((dirtyFlags & 0x1A0L) != 0x0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.statusImage.setActivated(allSelected);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            this.headerLayout.setEnabled(hasSelection);
            TextViewBindingAdapter.setText(this.countText, selectedCountText);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            this.deleteText.setEnabled(hasExpired);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            TextViewBindingAdapters.setTextFromResource(this.titleText, sortStringRes);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            TextViewBindingAdapter.setText(this.sortText, downloadCountText);
        }
        // For example, an emission of only the episode-count flow sets bit 0x10, so of these
        // blocks only this one runs and only deleteDotText changes.
        if ((dirtyFlags & 0x190L) != 0x0L) {
            TextViewBindingAdapters.setFileSize(this.deleteDotText, fileSize);
        }
    }
    
    /**
     * Called when a registered flow emits, where localFieldId is the slot given to
     * updateStateFlowRegistration and only fieldId 0 marks a bit. Returning true tells the base
     * class a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Slot 0, the selected count, is handled inline and sets bit 0x1; each of the other
            // slots delegates to its own helper.
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangeEpisodeDownloadCount(fieldId);
            case 2:
                return onChangeSortType(fieldId);
            case 3:
                return onChangeExpiredCount(fieldId);
            case 4:
                return onChangeEpisodeCount(fieldId);
            case 5:
                return onChangeAllSelected(fieldId);
            case 6:
                return onChangeEditMode(fieldId);
            default:
                return false;
        }
    }
    
    @Override
    public final boolean setVariable(int variableId, Object o) {
        // No variable is accepted through this generic path, so the view model must be supplied
        // with setViewModel.
        return false;
    }
    
    @Override
    public final void setViewModel(DownloadEpisodeViewModel viewModel) {
        // Replacing the view model sets bit 0x80, which every block in executeBindings includes,
        // so all flows are re-read from the new model and re-registered.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(74);
        requestRebind();
    }
    
    /**
     * Each onChange helper sets its flow's bit only for fieldId 0 and reports whether it did.
     */
    public final boolean onChangeEditMode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeEpisodeDownloadCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeExpiredCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeAllSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeSortType(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeEpisodeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * True while any bit is set, that is, from a change until executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Replaces the flags with 0x100 rather than ORing into them, which is enough because every
     * update block tests that bit.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }
}
