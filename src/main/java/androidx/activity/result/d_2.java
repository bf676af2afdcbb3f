/*
 * Finishes a StringBuilder's text: a builder holding "n=" with 4 and ')' returns "n=4)".
 */
package androidx.activity.result;

/** String building helper: {@code c} appends a number and a closing character and returns the text. */
public final class d_2 {
    private d_2() {
    }

    public static String c(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
