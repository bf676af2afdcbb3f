/*
 * Exposes two menu resource ids from the generated R class as annotated public constants.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.MenuRes;

public final class MenuIds {
    @MenuRes
    public static final int menu_close = R.menu.menu_close;
    @MenuRes
    public static final int menu_settings = R.menu.menu_settings;
}
