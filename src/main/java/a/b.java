/*
 * Gets a Hilt entry point from the application component held by the context's application,
 * through one static call.
 */
package a;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/** Helpers called across the app. */
public final class b {
    private b() {
    }

    /** The application component's entry point {@code entryPoint}. */
    public static <T> T J(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
