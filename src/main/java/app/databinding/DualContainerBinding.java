package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a {@link FrameLayout} and a container {@link ViewGroup} of a layout.
 */
public final class DualContainerBinding {
    /**
     * Both views are kept, with the root view.
     */
    public final FrameLayout frameLayout;
    public final ViewGroup container;
    private final ViewGroup root;

    /**
     * Main constructor.
     *
     * @param view                  Root view
     * @param frameLayout           Frame layout of the layout
     * @param container             Container view of the layout
     */
    public DualContainerBinding(
            final ViewGroup view,
            final FrameLayout frameLayout,
            final ViewGroup container) {
        // Plain holder with no binding behaviour, so it extends Object only.
        super();
        this.root = view;
        this.frameLayout = frameLayout;
        this.container = container;
    }

    public ViewGroup getRoot() {
        return root;
    }

    /** Inflates the account activity's layout: the toolbar over the account nav host. */
    public static DualContainerBinding inflate(LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) inflater.inflate(com.gardarix.yonder.feature.account.AccountLayoutIds.activity_account, null, false);
        return new DualContainerBinding(root,
                root.findViewById(com.gardarix.yonder.feature.account.ViewIds.nav_host_fragment_activity_account),
                root.findViewById(com.gardarix.yonder.feature.account.ViewIds.toolbar));
    }

    /** Inflates the popup menu dialog's layout: the full-window frame around the menu list. */
    public static DualContainerBinding inflatePopupMenu(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(com.gardarix.yonder.feature.common.R.layout.dialog_popup_menu, null, false);
        return new DualContainerBinding(root, root, root.findViewById(com.gardarix.yonder.feature.common.R.id.container));
    }
}
