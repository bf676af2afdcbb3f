/*
 * Abstract binding for one recently read row: edit and progress containers, a check image, the
 * nested thumbnail binding, an episode title, an action label and the current RecentUiState.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.recent.model.RecentUiState;

public abstract class RecentItemBinding extends ViewDataBinding {
    
    public static final int defaultFlag = 0;
    
    public RecentUiState item;
    
    public final ConstraintLayout container;
    
    public final ConstraintLayout progressContainer;
    
    public final ImageView checkImage;
    
    public final LibraryThumbnailBinding commonItem;
    
    public final MaterialTextView titleText;
    
    public final MaterialTextView actionText;
    
    public RecentItemBinding(Object bindingComponent, View view, ConstraintLayout container, ConstraintLayout progressContainer, ImageView checkImage, LibraryThumbnailBinding commonItem, MaterialTextView titleText, MaterialTextView actionText) {
        // One local observable slot, which the implementation marks as bit 0x1.
        super(bindingComponent, view, 1);
        this.container = container;
        this.progressContainer = progressContainer;
        this.checkImage = checkImage;
        this.commonItem = commonItem;
        this.titleText = titleText;
        this.actionText = actionText;
    }
    
    /**
     * Stores the row state for the next bind; the implementation also routes setVariable here for
     * any variable id.
     */
    public abstract void setRecentItem(RecentUiState recentItem);
}
