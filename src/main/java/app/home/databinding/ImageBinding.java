package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding class for image UI state.
 */
public abstract class ImageBinding extends ViewDataBinding {

    /**
     * The single image view, fixed at construction.
     */
    public final ImageView imageView;

    /**
     * May be null; the loader is then called with a null URL.
     */
    public String mImageUrl;

    public ImageBinding(Object _bindingComponent, View _root,
        ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

    /**
     * Stores the URL and schedules a rebind that reloads the image.
     */
    public abstract void setImageUrl(String imageUrl);

}
