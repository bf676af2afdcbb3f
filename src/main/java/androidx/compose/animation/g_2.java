/*
 * Finishes a StringBuilder: holding "Tag(id=" with 7 and ")" it returns "Tag(id=7)"; a null value
 * appends "null".
 */
package androidx.compose.animation;

/** The app's own string helper under the shrunk name its callers use. */
public final class g_2 {
    private g_2() {
    }

    /** Appends a value and a closing text to the builder and returns the finished string. */
    public static String f(StringBuilder sb, Object value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
