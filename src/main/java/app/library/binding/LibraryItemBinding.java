/*
 * Abstract binding for a library list item that exposes a check button, a root layout, an image
 * and an included thumbnail binding, and leaves setItem to the subclass.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import subscription.SubscribedEditItem;

public abstract class LibraryItemBinding extends ViewDataBinding {

    public static final int NONE;
    public final AppCompatImageButton checkButton;
    public final ConstraintLayout layoutRoot;
    public final ImageView imageView;
    public final LibraryThumbnailBinding thumbnailBinding;
    /**
     * The current item, assigned through setItem, which also marks it dirty.
     */
    public SubscribedEditItem item;

    static {
        NONE = 0;
    }

    public LibraryItemBinding(Object bindingComponent, View view, AppCompatImageButton checkButton, ConstraintLayout layoutRoot, ImageView imageView, LibraryThumbnailBinding thumbnailBinding) {
        // Reserves one local observable id, id 0.
        super(bindingComponent, view, 1);
        this.checkButton = checkButton;
        this.layoutRoot = layoutRoot;
        this.imageView = imageView;
        this.thumbnailBinding = thumbnailBinding;
    }

    public abstract void setItem(SubscribedEditItem item);
}
