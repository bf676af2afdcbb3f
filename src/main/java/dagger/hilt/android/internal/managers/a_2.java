/*
 * An activity component manager that also implements ki.b; its a() returns the component that the
 * parent manager builds.
 */
package dagger.hilt.android.internal.managers;

import android.app.Activity;

/** Hilt's {@link ActivityComponentManager} as the activities' bases call it. */
public class a_2 extends ActivityComponentManager implements ki.b {
    public a_2(Activity activity) {
        super(activity);
    }

    @Override
    public Object a() {
        return generatedComponent();
    }

    /** Entry point of the activity-retained component that gives the activity component's builder. */
    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }
}
