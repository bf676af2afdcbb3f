/*
 * Abstract binding for the home genre item, holding one genre state. Subclasses implement setItem
 * to store it and rebind, and inflate builds the binding for item_home_genre.
 */
package app.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.uistate.HomeGenreUiState;

public abstract class ThumbnailTextBindingBase extends ViewDataBinding {

    public static final int ROOT_LOCAL_ID = 0;
    /**
     * Written by setItem and read by executeBindings in the subclass and by getItem.
     */
    public HomeGenreUiState item;

    public ThumbnailTextBindingBase(View view, Object bindables) {
        super(bindables, view, 0);
    }

    public abstract void setItem(HomeGenreUiState item);

    public HomeGenreUiState getItem() {
        return item;
    }

    public static ThumbnailTextBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (ThumbnailTextBindingBase) ViewDataBinding.inflateInternal(inflater, com.gardarix.yonder.feature.home.R.layout.item_home_genre, root, attachToRoot, null);
    }
}
