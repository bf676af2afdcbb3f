/*
 * Gives Hilt's view model factory the names of the view models it serves and the builder for their
 * component.
 */
package hi;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

/** Entry point of the activity component: the Hilt view models' class names and their component's builder. */
public interface e_2 {
    Set<String> viewModelKeys();

    ViewModelComponentBuilder viewModelComponentBuilder();
}
