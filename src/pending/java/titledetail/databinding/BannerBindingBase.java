package titledetail.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.Genre;

/**
 * Holds the nullable genre model; subclasses push it to views when setModel marks it dirty.
 */
public abstract class BannerBindingBase extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public BannerBindingBase(final View view, final Object component) {
        super(component, view, DEFAULT_FLAG);
    }

    public abstract void setModel(@Nullable final Genre model);

    @Nullable public Genre model;
}
