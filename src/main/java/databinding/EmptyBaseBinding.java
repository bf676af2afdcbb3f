/*
 * Abstract base for bindings that observe no fields; inflate creates the bound layout through
 * inflateInternal, with no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.promotion.LayoutRes;

public abstract class EmptyBaseBinding extends ViewDataBinding  {

    public static final int NONE = 0;

    public EmptyBaseBinding(final View rootView, final Object bindingComponent) {
        // NONE (0) is passed as ViewDataBinding's observed-field count, so subclasses get no
        // field-change slots.
        super(bindingComponent, rootView, NONE);
    }

    /**
     * Inflates the countdown deal list header, the one layout that binds to this base.
     */
    public static EmptyBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EmptyBaseBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes.item_countdown_deal_list_header, root, attachToRoot, null);
    }
}
