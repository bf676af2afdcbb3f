/*
 * Compile-time int constants for the viewer's colors: base palette, end view, slider, settings and
 * switch entries. Java copies such constants into every class that reads them, so a value changed
 * here only reaches those classes once they are recompiled.
 */
package com.gardarix.yonder.feature.viewer;

public final class ColorRes {

    public static final int viewerFontColor = 2130969901;

    public static final int viewerPrimary = 2130969904;

    public static final int viewerAccent = 2130969891;

    public static final int viewerBackground = 2130969892;

    public static final int viewerBrightnessButton = 2130969893;

    public static final int viewerEpisodeListDividerColor = 2130969900;

    public static final int viewerEndViewAuthorColor = 2130969894;

    public static final int viewerEndViewComment = 2130969896;

    public static final int viewerEndViewSecondary = 2130969898;

    public static final int viewerEndViewCommentArrow = 2130969897;

    public static final int viewerEndViewButtonColor = 2130969895;

    public static final int viewerEndViewStarScoreIcon = 2130969899;

    public static final int viewerOnPrimary = 2130969903;

    public static final int viewerNavigationTextDisableColor = 2130969902;

    /**
     * These two in-active entries pair with viewerSliderBackground and viewerSliderProgressColor
     * below.
     */
    public static final int viewerSliderBackgroundInActive = 2130969910;

    public static final int viewerSliderProgressColorInActive = 2130969912;

    public static final int viewerSliderBackground = 2130969909;

    public static final int viewerSliderProgressColor = 2130969911;

    public static final int viewerSettingClose = 2130969905;

    public static final int viewerSettingComponentPrimary = 2130969906;

    public static final int viewerSettingIconColor = 2130969908;

    public static final int viewerSettingFontSpaceTotalCountColor = 2130969907;

    public static final int viewerSwitchTrack = 2130969913;

    /**
     * minRating is the one entry in this class without the viewer prefix.
     */
    public static final int minRating = 2130969409;
}
