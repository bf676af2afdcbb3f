/*
 * Holds int constants that name the layouts of the viewer feature, so code can refer to a layout
 * by a readable name instead of a bare number. The class has no state and no methods. Each field
 * is a compile-time constant, so Java copies its value into every class that reads it, and a
 * changed value here takes effect there only once those classes are rebuilt.
 */
package com.gardarix.yonder.feature.viewer;

/**
 * Layout resource identifiers of the {@code feature/viewer} module.
 */
public final class ViewerLayoutIds {

    public static final int activity_novel_viewer = 2131558432;

    public static final int fragment_coach_mark = 2131558505;

    public static final int fragment_episode_list = 2131558515;

    public static final int fragment_error_layout = 2131558516;

    public static final int fragment_viewer_composite_overlay = 2131558554;

    public static final int fragment_viewer_end_view = 2131558555;

    public static final int fragment_viewer_navigation_bar = 2131558556;

    public static final int fragment_viewer_setting_bright_theme_component = 2131558557;

    public static final int fragment_viewer_setting_container = 2131558558;

    public static final int fragment_viewer_setting_font_family_component = 2131558559;

    public static final int fragment_viewer_setting_paging_volume_key_status_bar_component = 2131558560;

    public static final int fragment_viewer_setting_view_type_component = 2131558561;

    public static final int fragment_viewer_settings_font_line_height_scale_component = 2131558562;

    public static final int fragment_viewer_toolbar = 2131558563;

    public static final int item_episode = 2131558582;

    public static final int layout_end_view_horizental_indicator = 2131558627;

    public static final int layout_end_view_vertical_indicator = 2131558628;

    /**
     * This is a separate constant from fragment_viewer_end_view above, even though the names share
     * words, and the two hold different ids.
     */
    public static final int layout_viewer_end_view = 2131558646;
}
