/*
 * Gives the screen's binding its toolbar field; subclasses supply the rebind logic.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for the countdown deal list screen: its toolbar over the list fragment; no variables and no
 * observable local fields.
 */
public abstract class ActivityCountdownDealListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityCountdownDealListBinding(final Object bindingComponent, final View root, final MaterialToolbar toolbar) {
        // The 0 means there are no observable local fields, so nothing here ever triggers a rebind
        // on its own.
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }
}
