/*
 * Stores the three views a subclass hands in, typed as plain View so any slot may hold text or an
 * image, plus a public untyped uiState; the base constructor is told there are zero local fields.
 */
package shared;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a row of an image and two views (texts or a second image), bound from a ui state that
 * each layout's binding casts to its own type; no observable local fields.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    public final View imageView;

    public final View secondaryView;

    public final View textView;

    public Object uiState;

    public ImageTextBinding(Object bindingComponent, View root, View imageView, View secondaryView, View textView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.secondaryView = secondaryView;
        this.textView = textView;
    }
}
