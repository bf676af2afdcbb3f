/*
 * Converts raw ARGB numbers into packed Compose colours: 0xFF0000FF gives opaque blue, and the
 * long form reads only the low 32 bits.
 */
package androidx.compose.material3;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Compose colour helpers as the code calls them: {@code f(long)} is {@code Color(Long)} (a 32-bit ARGB value),
 * {@code e(int)} is {@code Color(Int)}; both give the packed colour value.
 */
public final class r3 {
    public static long f(long argb) {
        return ColorKt.Color(argb);
    }

    public static long e(int argb) {
        return ColorKt.Color(argb);
    }
}
