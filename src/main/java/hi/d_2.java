/*
 * Adapts a component that lists view model providers by class name into the class-keyed map that
 * Hilt's view model factory asks for. The returned map turns the requested class into its name and
 * reads the string-keyed providers, so lookups work even though the map cannot be iterated.
 */
package hi;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/** Entry points of Hilt's view model factory. */
public final class d_2 {
    private d_2() {
    }

    /** Entry point of the view model component: the view models' providers by class name. */
    public interface b extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Keys must match Class.getName, which writes nested classes with a $ separator.
         */
        Map<String, Provider<ViewModel>> getViewModelProviders();

        @Override
        default Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> providers = getViewModelProviders();
            return new AbstractMap<Class<?>, Provider<ViewModel>>() {
                @Override
                public Provider<ViewModel> get(Object key) {
                    // A key that is not a Class, or a class with no provider, yields null.
                    return key instanceof Class ? providers.get(((Class<?>) key).getName()) : null;
                }

                @Override
                public boolean containsKey(Object key) {
                    return get(key) != null;
                }

                @Override
                public Set<Entry<Class<?>, Provider<ViewModel>>> entrySet() {
                    // Iteration, size and isEmpty see no entries; only get and containsKey reach
                    // the providers.
                    return Collections.emptySet();
                }
            };
        }

        @Override
        default Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Always empty, so this component offers no assisted view model factories.
            return Collections.emptyMap();
        }
    }
}
