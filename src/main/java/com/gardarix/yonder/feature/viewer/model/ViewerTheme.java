/*
 * Lists the viewer colour themes, pairs each with a style id from ViewerStyleIds, and classes each
 * one as light or dark.
 */
package com.gardarix.yonder.feature.viewer.model;

import com.gardarix.yonder.feature.viewer.ViewerStyleIds;

public enum ViewerTheme {
    WHITE(ViewerStyleIds.Theme_Viewer_White),
    LIGHT_GRAY(ViewerStyleIds.Theme_Viewer_LightGray),
    YELLOW(ViewerStyleIds.Theme_Viewer_Yellow),
    GREEN(ViewerStyleIds.Theme_Viewer_Green),
    DARK_GRAY(ViewerStyleIds.Theme_Viewer_DarkGray),
    DARK_NIGHT(ViewerStyleIds.Theme_Viewer_DarkNight),
    DARK_GREEN(ViewerStyleIds.Theme_Viewer_DarkGreen),
    BLACK(ViewerStyleIds.Theme_Viewer_Black);

    private final int style;

    ViewerTheme(int style) {
        this.style = style;
    }

    public final int getStyle() {
        return style;
    }

    public final boolean isLightTheme() {
        // The switch names every constant, so a new theme added without a case here will not
        // compile.
        return switch (this) {
            case WHITE, LIGHT_GRAY, YELLOW, GREEN -> true;
            case DARK_GRAY, DARK_NIGHT, DARK_GREEN, BLACK -> false;
        };
    }

    public static final ViewerThemeCompanion Companion = new ViewerThemeCompanion();

    public static final class ViewerThemeCompanion {
    }

    /**
     * DARK_GRAY, so the default theme reports isLightTheme as false.
     */
    public static final ViewerTheme DEFAULT = DARK_GRAY;
}
