/*
 * Abstract binding for one purchased-library row: an edit-mode container with a check image, a
 * nested thumbnail binding for the shared item layout, and the current item.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PurchasedItemBinding extends ViewDataBinding {
    
    public static final int defaultFlag = 0;
    
    public com.gardarix.yonder.feature.library.purchased.model.PurchasedItem item;
    
    public final ConstraintLayout container;
    
    public final ImageView checkImage;
    
    public final LibraryThumbnailBinding commonItem;
    
    public PurchasedItemBinding(Object bindingComponent, View view, ConstraintLayout container, ImageView checkImage, LibraryThumbnailBinding commonItem) {
        // One local observable slot, which the implementation marks as bit 0x1 when it changes.
        super(bindingComponent, view, 1);
        this.container = container;
        this.checkImage = checkImage;
        this.commonItem = commonItem;
    }
    
    public abstract void setItem(com.gardarix.yonder.feature.library.purchased.model.PurchasedItem item);
}
