/*
 * Base type holding the toolbar and navigation host views, with a static helper that inflates the
 * login activity layout as this type.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding
extends ViewDataBinding {
    public static final int layoutId = 0;
    public final FragmentContainerView navHostFragment;
    public final MaterialToolbar toolbar;

    public ToolbarBinding(Object bindingComponent, View view, FragmentContainerView navHostFragment, MaterialToolbar toolbar) {
        super(bindingComponent, view, 0);
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

    /** Inflates the login activity's layout (toolbar over the login nav host). */
    public static ToolbarBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns the root unattached; the result is
        // returned as a ToolbarBinding, so the layout's binding must be of that type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.login.LoginLayoutIds.activity_login, null, false);
    }
}
