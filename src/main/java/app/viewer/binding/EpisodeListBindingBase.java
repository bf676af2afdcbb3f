/*
 * Holds the check box and toolbar of the viewer toolbar layout, plus the last title set. Its
 * static bind works on a view already inflated from that layout.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class EpisodeListBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    /**
     * Last value given to setTitle; it is null until then, and executeBindings passes it to the
     * toolbar unchanged.
     */
    public String mTitle;

    public final MaterialCheckBox checkBox;

    public final MaterialToolbar toolbar;

    static {
        defaultIndex = 0;
    }

    public EpisodeListBindingBase(final Object _bindingComponent, final View _root,
            final MaterialCheckBox checkBox, final MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(final String title);

    /**
     * Binds an inflated fragment_viewer_toolbar view through the app's binder mapper.
     */
    public static EpisodeListBindingBase bind(android.view.View view) {
        // Uses a null binding component and casts the mapper's result to this base type.
        return (EpisodeListBindingBase) androidx.databinding.ViewDataBinding.bind(null, view,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.fragment_viewer_toolbar);
    }
}
