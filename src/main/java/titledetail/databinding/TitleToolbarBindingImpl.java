/*
 * Drives toolbar visibility and subtitle text from four booleans and a TitleDetailInfoUiState.
 * Each setter stores its value, sets one dirty bit, notifies its property id and requests a
 * rebind. executeBindings reads and clears the bits, adds branch bits for the editing and
 * subscribed states, and updates only the views whose masks intersect the pending bits.
 * invalidateAll sets bit 0x20, which every mask includes, so the first pass after construction
 * refreshes every bound view.
 */
package titledetail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.titledetail.ViewIdResources;
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState;

import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class TitleToolbarBindingImpl extends TitleToolbarBindingBase {

    @NonNull public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Input bits: 0x1 model, 0x2 editing, 0x4 selected, 0x8 share visible, 0x10 subscribed, 0x20
     * invalidate all. The pairs 0x40/0x80 and 0x100/0x200 are set only inside executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // Places the view with this id in slot 7, which becomes coverImage.
        viewIdMap.put(ViewIdResources.ic_subscribed, 7);
    }

    public TitleToolbarBindingImpl(
        final androidx.databinding.DataBindingComponent component,
        @NonNull final View view
    ) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
    }

    private TitleToolbarBindingImpl(
        final androidx.databinding.DataBindingComponent component,
        @NonNull final View view,
        final Object[] views
    ) {
        super(
            component,
            view,
            (ImageView) views[7],
            (ImageView) views[6],
            (ImageView) views[5],
            (ConstraintLayout) views[2],
            (TextView) views[4],
            (LinearLayout) views[3],
            (MaterialTextView) views[1],
            (MaterialToolbar) views[0]
        );

        // coverImage is found by id, not by tag, so it has no tag to clear.
        backImage.setTag(null);
        shareImage.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        actionContainer.setTag(null);
        subtitleText.setTag(null);
        toolbar.setTag(null);

        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String modelTitleName;
        boolean isEditing;
        boolean isSelected;
        boolean isShareVisible;
        boolean isSubscribed;
        boolean isVisibleForSubscribed;

        // Swapping the bits out under the lock lets setters called during the pass queue another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TitleDetailInfoUiState model = this.model;
        isEditing = this.isEditing;
        isSelected = this.isSelected;
        isShareVisible = this.isShareVisible;
        isSubscribed = this.isSubscribed;

        // The name feeds only the subtitle, which depends on the model bit or a full invalidation.
        if ((dirtyFlags & 0x21L) != 0) {
            modelTitleName = (model != null) ? model.getName() : null;
        } else {
            modelTitleName = null;
        }

        // Mark which branch of the editing state has to be evaluated
        if ((dirtyFlags & 0x23L) != 0) {
            if (isEditing) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }

        // Mark which branch of the subscribed state has to be evaluated
        if ((dirtyFlags & 0x31L) != 0) {
            if (isSubscribed) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }

        boolean isVisibleForInfo = false;
        boolean isVisibleForNotSubscribed;

        // Model getters are read only for the branch taken: 0x200 (editing) reads isSubscribed and
        // 0x80 (subscribed) reads isServiceClosed. A null model counts as false, so the negated
        // result is true.
        if ((dirtyFlags & 0x280L) != 0) {
            isVisibleForNotSubscribed = (dirtyFlags & 0x200L) != 0
                    ? !(model != null ? model.isSubscribed() : false) : false;
            isVisibleForSubscribed = (dirtyFlags & 0x80L) != 0
                    ? !(model != null ? model.isServiceClosed() : false) : false;
        } else {
            isVisibleForSubscribed = false;
            isVisibleForNotSubscribed = false;
        }

        // rootLayout gets true only when subscribed and the service is not closed; a false
        // isSubscribed forces false.
        long subscribedFlags = dirtyFlags & 0x31L;
        if (subscribedFlags == 0 || !isSubscribed) {
            isVisibleForSubscribed = false;
        }

        // Example: setEditing(true) with model.isSubscribed() false sets 0x2 and then 0x200, so
        // isVisibleForNotSubscribed and isVisibleForInfo become true; when not editing,
        // isVisibleForInfo stays false.
        long editingFlags = dirtyFlags & 0x23L;
        if (editingFlags != 0 && isEditing) {
            isVisibleForInfo = isVisibleForNotSubscribed;
        }

        // backImage follows isShareVisible and is refreshed on bit 0x8 or a full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapters.setVisibility(backImage, isShareVisible);
        }

        // shareImage follows isSelected and is refreshed on bit 0x4 or 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdapters.setVisibility(shareImage, isSelected);
        }

        // Subscribed or model changes refresh rootLayout; the editing example above leaves it
        // untouched because 0x2 lies outside 0x31.
        if (subscribedFlags != 0) {
            ViewBindingAdapters.setVisibility(rootLayout, isVisibleForSubscribed);
        }

        // titleText and actionContainer share a single visibility value.
        if (editingFlags != 0) {
            ViewBindingAdapters.setVisibility(titleText, isVisibleForInfo);
            ViewBindingAdapters.setVisibility(actionContainer, isVisibleForInfo);
        }

        if ((dirtyFlags & 0x21L) != 0) {
            TextBindingAdapter.setText(subtitleText, modelTitleName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending input bits with 0x20, which every
            // mask in executeBindings covers.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        // Returns false for every id, so these inputs change only through the typed setters.
        return false;
    }

    @Override
    public final void setEditing(final boolean isEditing) {
        this.isEditing = isEditing;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }

    @Override
    public final void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public final void setShareVisible(final boolean isShareVisible) {
        this.isShareVisible = isShareVisible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final void setSubscribed(final boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    /**
     * Bit 0x1 refreshes the subtitle and, through masks 0x23 and 0x31, also recomputes the editing
     * and subscribed visibilities that read model flags.
     */
    @Override
    public final void setModel(@Nullable final TitleDetailInfoUiState model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }
}
