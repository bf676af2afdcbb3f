package di;

import dagger.hilt.android.ActivityRetainedLifecycle;

/** The lifecycle of an activity-retained component. */
public interface a_2 extends ActivityRetainedLifecycle {
}
