/*
 * Shared Material 3 Shapes whose five sizes, extra small to extra large, come from h_2.a called
 * with 0, 6, 8, 12 and 24.
 */
package com.gardarix.yonder.feature.common.theme;

import androidx.compose.material3.Shapes;

import v.h_2;

public final class AppShapes {
    public static final Shapes shapes = new Shapes(h_2.a(0), h_2.a(6), h_2.a(8), h_2.a(12), h_2.a(24));
}
