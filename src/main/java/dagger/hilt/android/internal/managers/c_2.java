/*
 * Holds two entry-point interfaces that match the app's method names to Hilt's. Each default
 * method forwards to the abstract method that the component implements.
 */
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Entry points of Hilt's activity-retained component manager. */
public final class c_2 {
    private c_2() {
    }

    /** Entry point of the application component that gives the activity-retained component's builder. */
    public interface a_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
        ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

        @Override
        default ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Hilt calls retainedComponentBuilder, and this forwards the call to the app's
            // differently named method.
            return activityRetainedComponentBuilder();
        }
    }

    /** Entry point of the activity-retained component that gives its lifecycle. */
    public interface c_3 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
        di.a_2 viewModelComponentBuilder();

        @Override
        default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Casts the builder to hi.f_2 and reads its lifecycle field; a builder of any other
            // type throws ClassCastException.
            return ((hi.f_2) viewModelComponentBuilder()).lifecycle;
        }
    }
}
