/*
 * Compile-time int constants for viewer dimensions: the episode list height and vertical margin,
 * plus three mtrl_slider track and widget sizes.
 */
package com.gardarix.yonder.feature.viewer;

public final class DimenRes {
    public static final int viewer_episode_list_height = 2131166181;

    public static final int episode_list_vertical_margin = 2131165432;

    public static final int mtrl_slider_track_side_padding = 2131166048;

    public static final int mtrl_slider_track_top = 2131166049;

    public static final int mtrl_slider_widget_height = 2131166050;
}
