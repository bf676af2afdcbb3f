/*
 * Abstract data binding that exposes one ConstraintLayout child as rootLayout and passes a local
 * field count of zero, since it observes no fields.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public static final int ROOT_LOCAL_ID = 0;

    public ConstraintRootBindingBase(Object bindables, View view, ConstraintLayout rootLayout) {
        super(bindables, view, 0);
        this.rootLayout = rootLayout;
    }
}
