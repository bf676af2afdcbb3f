/*
 * Provides static string-building shortcuts: concatenating a message with a value, and starting a
 * builder from given text.
 */
package androidx.compose.animation;

/**
 * The app's own string helper that R8 merged under this name (the data binding mappers call it for their messages).
 */
public final class a_2 {
    private a_2() {
    }

    /** Concatenates a message and a value. */
    public static String c(String message, Object value) {
        // A null value becomes the text "null".
        return message + value;
    }

    /** A StringBuilder that starts with the text given (the DAOs build their IN (...) queries on it). */
    public static StringBuilder h(String start) {
        return new StringBuilder(start);
    }
}
