/*
 * Holds int constants that name the viewer's theme styles, end-view text styles and setting widget
 * styles, grouped by the Javadoc header above each block. Like the other id classes, it keeps no
 * state and has no methods. Every field is a compile-time constant that Java inlines into the
 * classes that read it, so an edit here needs those readers rebuilt before it takes effect.
 */
package com.gardarix.yonder.feature.viewer;

/**
 * Style resource identifiers of the {@code feature/viewer} module.
 */
public final class ViewerStyleIds {

    /** Viewer theme styles. */
    public static final int Theme_Viewer_Base = 2132083561;
    /**
     * The theme constants are not declared in numeric order, and declaration order has no effect
     * in Java, so always look an id up by its name.
     */
    public static final int Theme_Viewer_LightBase = 2132083568;
    public static final int Theme_Viewer_DarkBase = 2132083563;
    public static final int Theme_Viewer_White = 2132083570;
    public static final int Theme_Viewer_Black = 2132083562;
    public static final int Theme_Viewer_LightGray = 2132083569;
    public static final int Theme_Viewer_DarkGray = 2132083564;
    public static final int Theme_Viewer_Green = 2132083567;
    public static final int Theme_Viewer_DarkGreen = 2132083565;
    public static final int Theme_Viewer_Yellow = 2132083571;
    public static final int Theme_Viewer_DarkNight = 2132083566;

    /** Viewer end view styles. */
    public static final int ViewerEndViewAuthor = 2132083696;

    public static final int ViewerEndViewComment = 2132083697;

    public static final int ViewerEndViewPelsaTro = 2132083698;

    public static final int ViewerEndViewNetworkErrorDescription = 2132083699;

    public static final int ViewerEndViewNetworkErrorRetry = 2132083700;

    public static final int ViewerEndViewNetworkErrorTitle = 2132083701;

    public static final int ViewerEndViewNextEpisodeSubTitle = 2132083702;

    public static final int ViewerEndViewNextEpisodeTitle = 2132083703;

    public static final int ViewerEndViewRateButton = 2132083704;

    public static final int ViewerEndViewStarScore = 2132083705;

    public static final int ViewerEndViewTitle = 2132083706;

    /** Viewer setting and widget styles. */
    public static final int ViewerSettingSelectableText = 2132083707;

    public static final int ViewerSlider = 2132083708;

    public static final int ViewerSwitch = 2132083709;
}
