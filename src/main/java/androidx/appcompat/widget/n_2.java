/*
 * Fetches the host activity's view model store for a fragment, so its view models are scoped to
 * the activity.
 */
package androidx.appcompat.widget;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/** The app's own helper class under the shrunk name its callers use; it calls the real library. */
public final class n_2 {
    private n_2() {
    }

    /** The view model store of the fragment's activity. */
    public static ViewModelStore b(Fragment fragment, String expression) {
        // Throws IllegalStateException while the fragment is detached.
        return fragment.requireActivity().getViewModelStore();
    }
}
