/*
 * Fetches the host activity's default view model creation extras for a fragment.
 */
package androidx.appcompat.widget;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

/** The app's own helper class under the shrunk name its callers use; it calls the real library. */
public final class k1_2 {
    private k1_2() {
    }

    /** The default view model creation extras of the fragment's activity. */
    public static CreationExtras e(Fragment fragment, String expression) {
        // requireActivity throws IllegalStateException if the fragment is not attached; expression
        // is never read.
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
