/*
 * Abstract binding for the recent-open item layout, holding the item state and five child views.
 * Subclasses implement setItem to trigger rebinding, and inflate builds the concrete binding from
 * the layout.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.home.uistate.HomeRecentOpenUiState;

public abstract class RecentOpenItemBindingBase extends ViewDataBinding {
    /**
     * Written by setItem in the subclass and read back by executeBindings and getItem.
     */
    public HomeRecentOpenUiState item;
    public final MaterialTextView badgeLabel;
    public final MaterialTextView titleLabel;
    /**
     * No binding code here or in the subclass writes to this group; it is exposed for callers.
     */
    public final Group clickGroup;
    public final ShapeableImageView badgeIcon;

    public final ShapeableImageView thumbnail;

    public static final int ROOT_LOCAL_ID = 0;

    public RecentOpenItemBindingBase(Object bindables, View view, MaterialTextView badgeLabel, MaterialTextView titleLabel, Group clickGroup, ShapeableImageView badgeIcon, ShapeableImageView thumbnail) {
        super(bindables, view, 0);
        this.badgeLabel = badgeLabel;
        this.titleLabel = titleLabel;
        this.clickGroup = clickGroup;
        this.badgeIcon = badgeIcon;
        this.thumbnail = thumbnail;
    }

    public abstract void setItem(HomeRecentOpenUiState item);

    public HomeRecentOpenUiState getItem() {
        return item;
    }

    /**
     * Inflates item_home_recent_open with no binding component and casts the binding that data
     * binding creates for it.
     */
    public static RecentOpenItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (RecentOpenItemBindingBase) ViewDataBinding.inflateInternal(inflater, com.gardarix.yonder.feature.home.R.layout.item_home_recent_open, root, attachToRoot, null);
    }
}
