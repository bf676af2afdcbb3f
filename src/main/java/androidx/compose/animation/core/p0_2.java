/*
 * Gathers static helpers for activity-scoped view model factories, three-way string joining, and
 * cached component bindings picked by id.
 */
package androidx.compose.animation.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** Helpers called by the component and the fragments. */
public final class p0_2 {
    private p0_2() {
    }

    /** The default view model factory of the fragment's activity. */
    public static ViewModelProvider.Factory f(Fragment fragment, String expression) {
        // requireActivity throws IllegalStateException when the fragment is detached; expression
        // is not read.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    /** Joins three strings. */
    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    /** A component whose bindings are made by a switching provider picked by id. */
    public interface SwitchingSource {
        javax.inject.Provider<?> switchingProvider(int id);
    }

    /** The component's binding {@code id}, made once on first use and then shared. */
    @SuppressWarnings("unchecked")
    public static <T> li.a_2<T> k(SwitchingSource component, int id) {
        // The cast to Provider<T> is unchecked, so a wrong T only fails where the produced value
        // is used.
        return dagger.internal.a_2.a((javax.inject.Provider<T>) component.switchingProvider(id));
    }
}
