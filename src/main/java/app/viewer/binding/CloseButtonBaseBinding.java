/*
 * Holds the close button of a viewer settings container and turns an already inflated container
 * view into a concrete binding. ViewerCenterLineBinding and ViewerSettingsBinding both extend it,
 * and each passes the close button from its own mapped slot.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CloseButtonBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ShapeableImageView closeButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public CloseButtonBaseBinding(Object bindingComponent, View root, ShapeableImageView closeButtonVal) {
        // The 0 reserves no local observable field slots, so this base watches no observable
        // objects.
        super(bindingComponent, root, 0);
        closeButton = closeButtonVal;
    }

    /**
     * Binds an inflated fragment_viewer_setting_container view through the app's binder mapper.
     */
    public static CloseButtonBaseBinding bind(android.view.View view) {
        return (CloseButtonBaseBinding) androidx.databinding.ViewDataBinding.bind(null, view,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.fragment_viewer_setting_container);
    }
}
