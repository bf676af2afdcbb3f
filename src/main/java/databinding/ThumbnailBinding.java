/*
 * Base binding for a topic-title row. It keeps references to a thumbnail image, a
 * ShapeableImageView cover, and title, subtitle and price text views, plus a mutable TopicTitle
 * state. The constructor takes the root first and the binding component last, the reverse of the
 * superclass order, and registers no observable fields; no binding logic is defined here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.torretia.TorreTiaItem;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public final MaterialTextView titleText;

    public final ImageView thumbnailImage;

    public final ShapeableImageView coverImage;

    public final MaterialTextView subtitleText;

    public final MaterialTextView priceText;

    public TorreTiaItem.TopicTitle uiState;

    public ThumbnailBinding(View root, ImageView thumbnailImage, ShapeableImageView coverImage, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView priceText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

}
