/*
 * Exposes the single FragmentContainerView of the layout_viewer_end_view layout and inflates that
 * layout through DataBindingUtil, which chooses the concrete binding. FragmentContainerBinding is
 * the subclass that maps the container.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FragmentContainerView fragmentContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentContainerBaseBinding(Object bindingComponent, View root, FragmentContainerView fragmentContainerVal) {
        super(bindingComponent, root, 0);
        fragmentContainer = fragmentContainerVal;
    }

    /**
     * Inflates layout_viewer_end_view through the app's binder mapper.
     */
    public static FragmentContainerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.layout_viewer_end_view, root, attachToRoot);
    }

    public static FragmentContainerBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a hierarchy itself.
        return inflate(inflater, null, false);
    }
}
