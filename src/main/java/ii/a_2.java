/*
 * Holds the application context, set once at construction, for the component to provide.
 */
package ii;

import android.content.Context;

/** The module that hands the application context to the component. */
public final class a_2 {
    public final Context applicationContext;

    public a_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
