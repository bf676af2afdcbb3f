/*
 * Gives typed access to the progress indicator of the layout_end_view_vertical_indicator layout
 * and inflates that layout through DataBindingUtil.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class LoadingBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    public final CircularProgressIndicator progressIndicator;

    static {
        defaultIndex = 0;
    }

    public LoadingBindingBase(final Object _bindingComponent, final View _root,
            final CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, 0);
        this.progressIndicator = progressIndicator;
    }

    /**
     * Inflates layout_end_view_vertical_indicator through the app's binder mapper.
     */
    public static LoadingBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // The generic inflate infers this return type, so a mapper binding of another type would
        // fail at the cast that the language inserts.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.layout_end_view_vertical_indicator, root, attachToRoot);
    }

    public static LoadingBindingBase inflate(android.view.LayoutInflater inflater) {
        // With no parent, the layout's root layout parameters are not applied and the view is left
        // unattached. Callers that need a parent use the three-argument form.
        return inflate(inflater, null, false);
    }
}
