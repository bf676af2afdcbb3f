package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.eldelin.SpecialCoinTier;

/**
 * Binding for a layout holding a single image bound to a {@link SpecialCoinTier} item.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
    /**
     * Zero observable fields, passed to the ViewDataBinding constructor.
     */
    public static final int nullIndex = 0;
    public final ImageView imageView;
    /**
     * Set through setItem by the implementing class.
     */
    public SpecialCoinTier item;

    /**
     * Main constructor.
     *
     * @param bindingComponent      Binding component
     * @param view                  Root view of the binding
     * @param imageView             Image view of the layout
     */
    public ImageItemBinding(
            final Object bindingComponent,
            final View view,
            final ImageView imageView) {
        // Fields can only be set after super returns.
        super(bindingComponent, view, nullIndex);

        this.imageView = imageView;
    }

    public abstract void setItem(final SpecialCoinTier item);

    public static ImageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_special_coin_tier, root, attachToRoot);
    }
}
