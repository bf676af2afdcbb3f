/*
 * Binds a RecentUiState to a recently read row. From the item it picks the episode name to show
 * and whether the action reads next episode or continue. It toggles the edit and progress
 * containers with opposite flags and hands the layout state to the included thumbnail binding.
 * Dirty-bit handling matches the purchased row: setRecentItem and invalidateAll set bits and
 * request a rebind, and executeBindings applies them and then flushes the child.
 */
package app.library.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.library.R;
import com.gardarix.yonder.feature.library.recent.model.RecentUiState;

import feature.library.item.LibraryItemState;

public final class RecentItemBindingImpl extends RecentItemBinding {
    
    /**
     * Seven slots: the root includes layout_library_item_common as slot 5, and image_view_check is
     * found by id into slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    
    public static final SparseIntArray sViewIds;
    
    /**
     * Bits: 0x1 local field 0, 0x2 item replaced, 0x4 full invalidation.
     */
    public long dirtyFlags = -1L;
    
    static {
        sIncludes.setIncludes(0, new String[]{"layout_library_item_common"}, new int[]{5}, new int[]{R.layout.layout_library_item_common});
        (sViewIds = new SparseIntArray()).put(R.id.image_view_check, 6);
    }
    
    public RecentItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, RecentItemBindingImpl.sIncludes, RecentItemBindingImpl.sViewIds));
    }
    
    // Receives the views mapped from the layout, indexed as in sIncludes and sViewIds.
    private RecentItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[6],
                (LibraryThumbnailBinding) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        this.container.setTag((Object)null);
        this.progressContainer.setTag((Object)null);
        final ViewDataBinding commonItem = this.commonItem;
        if (commonItem != null) {
            setContainedBinding(commonItem);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.actionText.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RecentUiState item = this.item;
        long changed = dirtyFlags & 0x6L;
        LibraryItemState layoutUiState = null;
        boolean showNextEpisode = false;
        boolean isEdit = false;
        boolean notEdit;
        String episodeName;
        String actionLabel;
        if (changed != 0x0L) {
            if (item != null) {
                // The next-episode action needs both a completed read and a next episode id, so a
                // completed item with no next id still shows continue.
                if (item.getReadCompleted() && item.getNextEpisodeId() != null) {
                    showNextEpisode = true;
                }
                layoutUiState = item.getLayoutUiState();
                // The next episode's name is kept only when the read is completed and that name
                // exists; otherwise the current episode's name is used. For example, a completed
                // item with a next name shows the next name, while an item that is not completed
                // shows the current name even if a next name exists.
                episodeName = item.getIncrementalNextEpisodeName();
                if (episodeName != null) {
                    if (!item.getReadCompleted()) {
                        episodeName = item.getIncrementalEpisodeName();
                    }
                    if (episodeName == null) {
                        episodeName = item.getIncrementalEpisodeName();
                    }
                }
                else {
                    episodeName = item.getIncrementalEpisodeName();
                }
            }
            else {
                episodeName = null;
            }
            if (changed != 0x0L) {
                dirtyFlags |= showNextEpisode ? 0x10L : 0x8L;
            }
            // A null item is not an Edit, so it binds as non-edit with the continue label and a
            // null title.
            isEdit = (item instanceof RecentUiState.Edit);
            // The label is resolved from the view's resources at bind time for whichever of the
            // two strings applies.
            actionLabel = this.actionText.getResources().getString(showNextEpisode
                    ? com.gardarix.yonder.feature.common.R.string.library_recent_next_ep
                    : com.gardarix.yonder.feature.common.R.string.library_recent_continue);
            notEdit = !isEdit;
        }
        else {
            actionLabel = null;
            episodeName = null;
            notEdit = false;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            ViewBindingAdapters.setVisibility(this.container, isEdit);
            // progressContainer gets the inverse of the edit flag given to the edit container.
            ViewBindingAdapters.setVisibility(this.progressContainer, notEdit);
            this.commonItem.setThumbnailModel(layoutUiState);
            TextViewBindingAdapter.setText(this.titleText, episodeName);
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
        // Runs even when this row is unchanged, so pending thumbnail-only changes still apply.
        executeBindingsOn(this.commonItem);
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object o) {
        // Any variable id is treated as the row state, and a value of another type fails the cast.
        this.setRecentItem((RecentUiState)o);
        return true;
    }
    
    @Override
    public final void setRecentItem(final RecentUiState item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Also reports pending work in the included thumbnail binding.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.commonItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        // Replaces the flags with 0x4, which lies inside the 0x6 mask, and invalidates the child
        // so both rebind fully.
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.commonItem.invalidateAll();
        this.requestRebind();
    }
}
