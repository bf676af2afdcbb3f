/*
 * Gives the activity-retained component builder a second accessor name, returning whatever the
 * inherited retainedComponentBuilder gives.
 */
package ac

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.c_2

/** Entry point of the application component that gives the builder of the activities' components. */
interface ComponentRegistry : c_2.a_2 {
    fun activityComponentBuilders(): ActivityRetainedComponentBuilder = retainedComponentBuilder()
}
