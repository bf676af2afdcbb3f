/*
 * Static helper for Hilt entry points; the private constructor keeps it from being instantiated.
 */
package q3;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/** Hilt's entry point lookup: {@code g} is {@link EntryPointAccessors#fromApplication}. */
public final class m_2 {
    private m_2() {
    }

    public static <T> T g(Context context, Class<T> entryPoint) {
        // fromApplication accepts any Context and goes to its application.
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
