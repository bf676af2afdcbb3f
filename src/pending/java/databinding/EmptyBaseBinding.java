package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with no observed fields.
 */
public abstract class EmptyBaseBinding extends ViewDataBinding  {

    public static final int NONE = 0;

    public EmptyBaseBinding(final View rootView, final Object bindingComponent) {
        super(NONE, rootView, bindingComponent);
    }
}
