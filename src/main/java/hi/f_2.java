/*
 * Forwards listener registration to the single retained lifecycle it holds, so listeners added
 * here are told when Hilt's manager clears that lifecycle.
 */
package hi;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

/** Hilt's retained lifecycle: tells its listeners once when the retained scope is cleared. */
public final class f_2 implements di.a_2 {
    /** The lifecycle Hilt's manager clears (it casts to this class) when the activity finishes for good. */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        // Adding and removing both go to the same lifecycle object that the manager clears.
        lifecycle.addOnClearedListener(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        lifecycle.removeOnClearedListener(listener);
    }
}
