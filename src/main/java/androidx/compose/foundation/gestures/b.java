/*
 * Resolves Hilt entry points from a component holder and writes SQL placeholder lists.
 */
package androidx.compose.foundation.gestures;

import dagger.hilt.EntryPoints;

/** Hilt's {@code EntryPoints.get}: the entry point {@code entryPoint} of the component holder given. */
public final class b {
    private b() {
    }

    /**
     * Takes its arguments in the reverse of EntryPoints.get's order.
     */
    public static <T> T H(Class<T> entryPoint, Object componentHolder) {
        return EntryPoints.get(componentHolder, entryPoint);
    }

    /** Room's StringUtil.appendPlaceholders: appends {@code count} comma-separated "?". */
    public static void c(int count, StringBuilder builder) {
        // A count of 3 appends "?,?,?"; zero appends nothing.
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
