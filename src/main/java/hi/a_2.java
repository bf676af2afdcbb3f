/*
 * Each public method fetches a c_2 through an entry point of the activity or fragment component.
 * c_2 then wraps the given delegate in a HiltViewModelFactory over a ClassKeys view of its name
 * set.
 */
package hi;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.Preconditions;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Hilt's DefaultViewModelFactories: the default view model factory of an injected activity or
 * fragment, which builds the Hilt view models of the activity component's key set through the
 * view model component and leaves the others to the default factory.
 */
public final class a_2 {
    private a_2() {
    }

    /** Entry point of the activity component that gives the factory's factory. */
    public interface a_3 {
        c_2 hiltInternalFactoryFactory();
    }

    /** Entry point of the fragment component that gives the factory's factory. */
    public interface b {
        c_2 getLicenseComponent();
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        // The activity path reads c_2 from entry point a_3, and the fragment path below reads it
        // from b; both then build the same kind of factory.
        return EntryPoints.get(activity, a_3.class).hiltInternalFactoryFactory().a(delegateFactory);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(fragment, b.class).getLicenseComponent().a(delegateFactory);
    }

    /** Builds Hilt's view model factory over the key set (view model class names) and the builder. */
    public static final class c_2 {
        /**
         * The view model class names that ClassKeys checks against.
         */
        private final Set<String> keySet;
        private final ViewModelComponentBuilder viewModelComponentBuilder;

        public c_2(Set<String> keySet, ViewModelComponentBuilder viewModelComponentBuilder) {
            this.keySet = keySet;
            this.viewModelComponentBuilder = viewModelComponentBuilder;
        }

        ViewModelProvider.Factory a(ViewModelProvider.Factory delegateFactory) {
            // A null delegate fails here with a NullPointerException from
            // Preconditions.checkNotNull.
            return new HiltViewModelFactory(
                    new ClassKeys(keySet), Preconditions.checkNotNull(delegateFactory), viewModelComponentBuilder);
        }
    }

    /** The key set seen as Hilt's map from view model class to true. */
    static final class ClassKeys extends AbstractMap<Class<?>, Boolean> {
        private final Set<String> names;

        ClassKeys(Set<String> names) {
            this.names = names;
        }

        @Override
        public boolean containsKey(Object key) {
            // Matches by class name, so a key that is not a Class, null included, is never
            // contained.
            return key instanceof Class && names.contains(((Class<?>) key).getName());
        }

        @Override
        public Boolean get(Object key) {
            // Returns TRUE for a listed class and null otherwise, never FALSE.
            return containsKey(key) ? Boolean.TRUE : null;
        }

        @Override
        public Set<Entry<Class<?>, Boolean>> entrySet() {
            // With an empty entry set, AbstractMap's size, iteration and equality all see an empty
            // map; only containsKey and get reflect the names.
            return Collections.emptySet();
        }
    }
}
