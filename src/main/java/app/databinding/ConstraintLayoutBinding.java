package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose root is a {@link ConstraintLayout}.
 *
 * <p>Implementation found in {@link ConstraintLayoutBindingImpl}.
 */
public abstract class ConstraintLayoutBinding extends ViewDataBinding {
    /**
     * Passed as the first argument of the ViewDataBinding constructor; this layout declares no
     * observable fields, so the count is zero.
     */
    public static final int nullIndex = 0;
    // Root container of the layout
    public final ConstraintLayout constraintLayout;

    /**
     * Main constructor.
     *
     * @param bindingComponent      Binding component
     * @param view                  Root view of the binding
     * @param constraintLayout      Root container of the layout
     */
    public ConstraintLayoutBinding(
            final Object bindingComponent,
            final View view,
            final ConstraintLayout constraintLayout) {
        // Field assignment follows super because Java requires the superclass constructor to run
        // first.
        super(bindingComponent, view, nullIndex);
        this.constraintLayout = constraintLayout;
    }
}
