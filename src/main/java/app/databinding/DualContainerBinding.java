package app.databinding;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a {@link FrameLayout} and a container {@link ViewGroup} of a layout.
 */
public final class DualContainerBinding {
    /**
     * Both views are kept; the root view passed to the constructor is dropped.
     */
    public final FrameLayout frameLayout;
    public final ViewGroup container;

    /**
     * Main constructor.
     *
     * @param view                  Root view (not stored)
     * @param frameLayout           Frame layout of the layout
     * @param container             Container view of the layout
     */
    public DualContainerBinding(
            final ViewGroup view,
            final FrameLayout frameLayout,
            final ViewGroup container) {
        // Plain holder with no binding behaviour, so it extends Object only.
        super();
        this.frameLayout = frameLayout;
        this.container = container;
    }
}
