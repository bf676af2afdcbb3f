package app.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.home.HomeLayouts;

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

    /**
     * Inflates one featured title card; the view is attached to root only when attachToRoot is set.
     */
    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ImageBinding) ViewDataBinding.inflateInternal(inflater,
                HomeLayouts.item_home_featured_title_card, root, attachToRoot, null);
    }

}
