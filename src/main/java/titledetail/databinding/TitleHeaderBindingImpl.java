/*
 * Binds one EpisodeUiState into an episode header: badge, share icon, date text, title, read
 * divider, recent dot and remaining-time subtitle. setVariable with id 73 stores the model, sets
 * bit 1 and requests a rebind. executeBindings then reads every model value once and pushes them
 * all to the binding adapters together. The constructor maps nine slots, clears the views' binding
 * tags, registers itself on the root view and calls invalidateAll, so the first pass writes every
 * view.
 */
package titledetail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.domain.model.library.download.Authority;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.titledetail.ViewIdResources;
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState;

import episodeitem.EpisodeItemAdapters;
import adapters.TextBindingAdapter;
import binding.BindingTags;

public final class TitleHeaderBindingImpl extends TitleHeaderBindingBase {

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; the constructor replaces the initial
     * -1 with 2.
     */
    public long dirtyFlags = -1L;
    @NonNull public final View divider;
    @NonNull public final ImageView dotImage;
    @NonNull public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Makes mapBindings locate the barrier by its id and place it in slot 8.
        viewIdMap.put(ViewIdResources.title_end_barrier, 8);
    }

    public TitleHeaderBindingImpl(
        final androidx.databinding.DataBindingComponent component,
        @NonNull final View view
    ) {
        // Slot 0 becomes the root container, slots 1 to 7 the other bound views, and slot 8 the
        // barrier.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
    }

    private TitleHeaderBindingImpl(
        final androidx.databinding.DataBindingComponent component,
        @NonNull final View view,
        final Object[] views
    ) {
        super(
            component,
            view,
            (ImageView) views[1],
            (ConstraintLayout) views[0],
            (ImageView) views[5],
            (MaterialTextView) views[3],
            (MaterialTextView) views[2],
            (MaterialTextView) views[4]
        );
        // The barrier has no field but is still type-checked
        final Barrier barrier = (Barrier) views[8];

        // Clearing the tags removes the markers that mapBindings used to locate these views.
        badgeImage.setTag(null);
        container.setTag(null);
        shareImage.setTag(null);
        countText.setTag(null);
        titleText.setTag(null);

        divider = (View) views[6];
        divider.setTag(null);

        dotImage = (ImageView) views[7];
        dotImage.setTag(null);

        subtitleText.setTag(null);

        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean isRead;
        boolean isFree;
        boolean hasAccess;
        boolean isRecentRead;
        boolean isDailyUnlockUsable;
        long remainTime;
        boolean showUpBadge;
        long date;
        String displayTitle;
        Authority authority;
        boolean isDailyUnlock;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        EpisodeUiState model = this.model;
        // Model values are read only when a bit is set and the model is non-null; otherwise false,
        // 0 and null go to the adapters.
        if ((dirtyFlags & 3L) != 0 && model != null) {
            isRead = model.isRead();
            isFree = model.isFree();
            // Access comes from being free or holding a right: isFree false with getHasRight true
            // gives true.
            hasAccess = isFree || model.getHasRight();
            isRecentRead = model.isRecentRead();
            isDailyUnlockUsable = model.isDailyUnlockUsable();
            remainTime = model.getRemainTime();
            showUpBadge = model.getShowUpBadge();
            date = model.getDate();
            displayTitle = model.getDisplayTitle();
            authority = model.getAuthority();
            // True only without a right: getHasRight true gives false whatever isDailyUnlock
            // returns.
            isDailyUnlock = !model.getHasRight() && model.isDailyUnlock();
        } else {
            isRead = false;
            isFree = false;
            hasAccess = false;
            isRecentRead = false;
            isDailyUnlockUsable = false;
            remainTime = 0L;
            showUpBadge = false;
            date = 0L;
            displayTitle = null;
            authority = null;
            isDailyUnlock = false;
        }

        // With only one variable, both bits trigger the same full update of every bound view.
        if ((dirtyFlags & 3L) != 0) {
            ViewBindingAdapters.setVisibility(badgeImage, showUpBadge);
            // shareImage takes its selected state from isDailyUnlockUsable and its visibility from
            // isDailyUnlock, so it can be visible yet unselected.
            ViewBindingAdapters.setSelectedState(shareImage, isDailyUnlockUsable);
            ViewBindingAdapters.setVisibility(shareImage, isDailyUnlock);
            TextViewBindingAdapters.setFormattedDate(countText, null, date, null);
            TextBindingAdapter.setText(titleText, displayTitle);
            ViewBindingAdapters.setVisibility(divider, isRead);
            ViewBindingAdapters.setVisibility(dotImage, isRecentRead);
            // subtitleText is bound twice: its visibility follows hasAccess, and its text is built
            // from remainTime, authority and isFree.
            ViewBindingAdapters.setVisibility(subtitleText, hasAccess);
            EpisodeItemAdapters.setRemainTimeText(subtitleText, remainTime, authority, isFree);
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
            // Assigning rather than OR-ing drops a pending bit 1, but mask 3 in executeBindings
            // still refreshes everything.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object object) {
        // Only variable 73 is the model; a non-EpisodeUiState argument for it throws
        // ClassCastException here, and any other id returns false.
        if (variableId != 73) {
            return false;
        }
        model = (EpisodeUiState) object;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies listeners with the same id 73 that selects the variable.
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }
}
