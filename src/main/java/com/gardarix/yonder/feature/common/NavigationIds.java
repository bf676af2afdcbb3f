/*
 * Exposes the single navigation graph id as an annotated public constant.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.NavigationRes;

public final class NavigationIds {
    @NavigationRes
    public static final int webview_navigation = R.navigation.webview_navigation;
}
