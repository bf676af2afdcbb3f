/*
 * Abstract binding for a library thumbnail that exposes two images and four text views and holds
 * the LibraryItemState model supplied through setThumbnailModel.
 */
package app.library.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import feature.library.item.LibraryItemState;

public abstract class LibraryThumbnailBinding extends ViewDataBinding {

    public LibraryItemState thumbnailModel;
    public final ShapeableImageView thumbnailImage;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView badgeText;
    public final ShapeableImageView coverImage;
    public final MaterialTextView statusText;

    /**
     * Parameter order differs from field order: coverImage comes second and the binding component
     * comes last, although the component goes first to the superclass. Callers must match this
     * order.
     */
    public LibraryThumbnailBinding(View view, ShapeableImageView thumbnailImage, ShapeableImageView coverImage, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView badgeText, MaterialTextView statusText, Object bindingComponent) {
        // Zero local observable ids.
        super(bindingComponent, view, 0);
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
        this.coverImage = coverImage;
        this.statusText = statusText;
    }

    public abstract void setThumbnailModel(LibraryItemState thumbnailModel);
}
