/*
 * Binds a recently opened title to a list item. setItem stores the state and schedules a rebind.
 * executeBindings then derives the label resource, badge icon, title text and thumbnail URL from
 * the item's recent-title data. Bit 1 marks a new item; bit 2 marks a full invalidation that also
 * rounds the root's corners. The item and child views live in the base class, while this class
 * keeps its own rootLayout.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.uistate.StateBadge;
import com.gardarix.yonder.feature.home.HomeIds;

import app.home.uistate.HomeRecentOpenUiState;

import app.home.recent.HomeRecentTitleData;

import adapters.TextBindingAdapter;


public final class RecentOpenItemBinding extends RecentOpenItemBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The click container is located by view id into slot 5 and becomes clickGroup.
        sViewsWithIds.put(HomeIds.recent_open_title_click_container, 5);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public RecentOpenItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, RecentOpenItemBinding.sViewsWithIds));
    }
    private RecentOpenItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slots 1 to 4 hold the thumbnail, badge icon, title and badge label, and the argument
        // order must match the base constructor.
        super(component, view, ((MaterialTextView) bindings[3]), ((MaterialTextView) bindings[4]), ((Group) bindings[5]), ((ShapeableImageView) bindings[2]), ((ShapeableImageView) bindings[1]));
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.badgeLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.badgeIcon.setTag(null);
        this.thumbnail.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setItem(HomeRecentOpenUiState item) {
        this.item = item;
        synchronized (this) {
            // Or-ing keeps a pending invalidation bit; notifyPropertyChanged then reports the
            // change to observers before the rebind is scheduled.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeRecentOpenUiState item = this.item;
        // These zero and null defaults are what the adapters receive when the item is null.
        int labelResId = 0;
        int itemBadgeResId = 0;
        String itemHomeRecentTitleTextEffectLabel = null;
        String itemHomeRecentTitleThumbnailUrl = null;
        if ((dirtyFlags & 3L) != 0L) {
            StateBadge badge = null;
            if (item != null) {
                // The recent-title data is dereferenced without a check, so a non-null item must
                // carry it.
                HomeRecentTitleData recentTitle = item.getHomeRecentTitle();
                // "next episode" only for a recent update with a last read title
                labelResId = recentTitle.isRecentUpdate && recentTitle.lastReadTitleId != null
                        ? StringResources.library_recent_next_ep
                        : StringResources.library_recent_continue;
                // Example: badgeNames containing "UP" keeps UP and its resource id; any other list
                // falls back to NONE.
                badge = StateBadge.UP;
                if (!recentTitle.badgeNames.contains(badge.name())) {
                    badge = StateBadge.NONE;
                }
                itemHomeRecentTitleThumbnailUrl = recentTitle.thumbnailUrl;
                // A null thumbnail URL becomes an empty string before it reaches the image loader.
                if (itemHomeRecentTitleThumbnailUrl == null) {
                    itemHomeRecentTitleThumbnailUrl = "";
                }
                // This uses the same condition as the label. A recent update with a last read
                // title shows the text-effect title, with null mapped to empty; otherwise the
                // plain title is used and may stay null.
                if (recentTitle.lastReadTitleId != null && recentTitle.isRecentUpdate) {
                    itemHomeRecentTitleTextEffectLabel = recentTitle.textEffectTitle;
                    if (itemHomeRecentTitleTextEffectLabel == null) {
                        itemHomeRecentTitleTextEffectLabel = "";
                    }
                } else {
                    itemHomeRecentTitleTextEffectLabel = recentTitle.title;
                }
            }
            // The badge stays null only when the item is null, which leaves the resource id at
            // zero.
            if (badge != null) {
                itemBadgeResId = badge.getResId();
            }
        }

        // Bit 2 only: the corner radius comes from a dimension resource and is applied on a full
        // invalidation.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapters.setCornerRadius(this.rootLayout, this.rootLayout.getResources().getDimension(DimenRes.home_round_image_radius));
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapters.setTextResourceIfNonZero(this.badgeLabel, labelResId);
            TextBindingAdapter.setText(this.titleLabel, itemHomeRecentTitleTextEffectLabel);
            ImageViewBindingAdapters.setImageResource(this.badgeIcon, itemBadgeResId);
            ImageViewBindingAdapters.loadImageWithPlaceholder(this.thumbnail, itemHomeRecentTitleThumbnailUrl, null, null);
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
