/*
 * One constant, set in a static block, so it is read at run time.
 */
package com.gardarix.yonder.feature.account;

public final class MenuIds {
    public static final int navigation_menu;

    static {
        navigation_menu = 2130903043;
    }
}
