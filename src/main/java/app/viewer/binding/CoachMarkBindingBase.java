/*
 * Holds the close image of the coach mark layout for the concrete binding. Its static bind turns
 * an already inflated view of that layout into this binding type.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CoachMarkBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    public final ShapeableImageView coachMarkClose;

    static {
        defaultIndex = 0;
    }

    public CoachMarkBindingBase(final Object _bindingComponent, final View _root,
            final ShapeableImageView coachMarkClose) {
        // The zero reserves no observed-field slots, since the layout watches no observable
        // values.
        super(_bindingComponent, _root, 0);
        this.coachMarkClose = coachMarkClose;
    }

    /**
     * Binds an inflated fragment_coach_mark view through the app's binder mapper.
     */
    public static CoachMarkBindingBase bind(android.view.View view) {
        // Passes a null binding component; the cast assumes the mapper returns a subclass of this
        // type for that layout id.
        return (CoachMarkBindingBase) androidx.databinding.ViewDataBinding.bind(null, view,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.fragment_coach_mark);
    }
}
