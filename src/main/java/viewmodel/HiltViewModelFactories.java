/*
 * Static aliases only: five fragment names route through getFragmentFactory to hi.a_2.b, and two
 * activity names route through getActivityFactory to hi.a_2.a, each passing the delegate factory
 * on unchanged.
 */
package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt's view-model factory lookup (the app's {@link hi.a_2}) under the names that the app's Hilt bases
 * call it by.
 */
public final class HiltViewModelFactories {
    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private HiltViewModelFactories() {
    }

    /**
     * Every fragment alias funnels through here, so a change to the fragment lookup is made in one
     * place.
     */
    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return hi.a_2.b(fragment, delegate);
    }

    public static ViewModelProvider.Factory fragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory getFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    /**
     * Likewise the single path shared by both activity aliases.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return hi.a_2.a(activity, delegate);
    }

    public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }
}
