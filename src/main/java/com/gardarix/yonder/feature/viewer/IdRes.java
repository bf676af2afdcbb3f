/*
 * Compile-time int constants named for parts of the viewer: toolbar and navigation bar, episode
 * list, end view, setting panels, themes, font families and layout types. Java copies these values
 * into each class that reads them, so editing a value here reaches those classes only after they
 * are recompiled. These are separate from the ViewerLayoutIds fields that DataBinderMapperImpl
 * reads, so a layout name and an entry here with a similar name are not interchangeable.
 */
package com.gardarix.yonder.feature.viewer;

public final class IdRes {
    /**
     * container is one of several entries without a viewer prefix, along with empty, next,
     * settings and divider, so renames need a search on the full field name.
     */
    public static final int container = 2131362180;

    public static final int viewer_navigation_bar = 2131363052;

    public static final int tool_nav_bar = 2131362971;

    public static final int layout_network_error = 2131362477;

    public static final int progress_bar = 2131362685;

    public static final int viewer_end_title = 2131363027;

    /**
     * The action_* entries are named as from/to pairs: composite overlay to settings, empty to
     * composite overlay, and settings to settings.
     */
    public static final int action_composite_overlay_to_settings = 2131361877;

    public static final int empty = 2131362313;

    public static final int action_empty_to_composite_overlay = 2131361881;

    public static final int action_settings_to_settings = 2131361900;

    public static final int recycler_view = 2131362707;

    public static final int coach_mark = 2131362014;

    public static final int coach_mark_close = 2131362015;

    public static final int toolbar_layout = 2131362975;

    /**
     * The viewer_end_view_* entries are spread through the class; author, sub title, comment,
     * comment container, comment id and next episode appear further down.
     */
    public static final int viewer_end_view_comment_btn = 2131363030;

    public static final int viewer_end_view_container = 2131363033;

    public static final int viewer_end_view_next_episode_container = 2131363035;

    public static final int viewer_end_view_star_score_btn = 2131363038;

    public static final int next = 2131362624;

    public static final int viewer_end_view_star_score_icon = 2131363039;

    public static final int viewer_end_view_star_score = 2131363037;

    public static final int gesture_detector_view = 2131362372;

    /**
     * Font scale and space scale each have a container here. Each also has current and total
     * entries and down/up ic_setting entries further down.
     */
    public static final int setting_font_scale_container = 2131362788;

    public static final int setting_space_scale_container = 2131362790;

    public static final int viewer_setting_close = 2131363056;

    public static final int settings = 2131362793;

    public static final int divider = 2131362268;

    public static final int viewer_brightness_auto = 2131363025;

    public static final int switch_paging_by_volume_button = 2131362865;

    public static final int viewer_layout_type_slide = 2131363051;

    /**
     * Four viewer_font_family_* entries name families: georgia here, then cochin, roboto and
     * helvetica further down, with viewer_font_family_container among them.
     */
    public static final int viewer_font_family_georgia = 2131363044;

    public static final int error_layout = 2131362327;

    public static final int center_line = 2131361993;

    public static final int epub_reader_view = 2131362326;

    public static final int scroll_theme_container = 2131362751;

    public static final int end_view_free_pass_container = 2131362317;

    public static final int viewer_toolbar = 2131363066;

    public static final int viewer_toolbar_settings_navigation = 2131363067;

    public static final int viewer_comment_container = 2131363026;

    public static final int ic_viewer_comment = 2131362417;

    public static final int setting_current_font_scale = 2131362786;

    public static final int ic_setting_font_scale_down = 2131362412;

    public static final int ic_setting_font_scale_up = 2131362413;

    public static final int setting_current_space_scale = 2131362787;

    public static final int ic_setting_space_scale_down = 2131362414;

    public static final int ic_setting_space_scale_up = 2131362415;

    public static final int giftbox_image = 2131362380;

    public static final int brightness_icon = 2131361958;

    public static final int text_viewer_comment = 2131362934;

    public static final int ic_viewer_prev_episode = 2131362419;

    public static final int viewer_end_view_next_episode = 2131363034;

    public static final int ic_viewer_next_episode = 2131362418;

    public static final int viewer_end_view_comment = 2131363029;

    public static final int viewer_end_view_comment_container = 2131363031;

    public static final int setting_total_font_scale = 2131362791;

    public static final int setting_total_space_scale = 2131362792;

    public static final int viewer_font_family_cochin = 2131363042;

    public static final int viewer_brightness = 2131363024;

    public static final int viewer_font_family_roboto = 2131363046;

    /**
     * viewer_theme_group is followed by four viewer_theme_* entries (green, white, dark_green,
     * yellow); night, black, dark_gray and light_gray are declared near the end of the class.
     */
    public static final int viewer_theme_group = 2131363061;

    public static final int brightness_theme_component = 2131361959;

    public static final int viewer_theme_green = 2131363060;

    public static final int viewer_theme_white = 2131363064;

    public static final int viewer_theme_dark_green = 2131363059;

    public static final int viewer_theme_yellow = 2131363065;

    public static final int font_family_component = 2131362354;

    public static final int viewer_font_family_container = 2131363043;

    public static final int viewer_font_family_helvetica = 2131363045;

    public static final int font_line_height_scale_component = 2131362355;

    /**
     * Layout type entries: the container plus flip, none and scroll; slide is declared earlier,
     * beside the paging switch.
     */
    public static final int viewer_layout_type_container = 2131363047;

    public static final int viewer_layout_type_flip = 2131363048;

    public static final int viewer_layout_type_none = 2131363049;

    public static final int viewer_layout_type_scroll = 2131363050;

    public static final int viewer_topbar_container = 2131363068;

    public static final int viewer_end_view_star_comment_container = 2131363036;

    public static final int episode_list_button = 2131362324;

    public static final int view_type_component = 2131363022;

    public static final int slider_viewer_read_position = 2131362806;

    public static final int viewer_read_current_percent = 2131363055;

    /**
     * view_volume_status_bar_component groups paging-by-volume entries (text_paging_volume_button
     * here, switch_paging_by_volume_button earlier) and status bar display entries (text and
     * switch).
     */
    public static final int view_volume_status_bar_component = 2131363023;

    public static final int text_paging_volume_button = 2131362898;

    public static final int text_display_status_bar = 2131362894;

    public static final int switch_display_status_bar = 2131362864;

    public static final int viewer_overlay_components_container = 2131363054;

    public static final int end_view_promotion_container = 2131362318;

    public static final int viewer_end_view_author = 2131363028;

    public static final int viewer_end_view_sub_title = 2131363040;

    /**
     * promotion_bm_* entries cover a container, icon, message and arrow.
     */
    public static final int promotion_bm_container = 2131362694;

    public static final int viewer_end_view_comment_id = 2131363032;

    public static final int free_pass_text = 2131362363;

    public static final int promotion_bm_icon = 2131362695;

    public static final int promotion_bm_message = 2131362696;

    public static final int promotion_bm_arrow = 2131362693;

    public static final int viewer_theme_night = 2131363063;

    public static final int viewer_theme_black = 2131363057;

    public static final int viewer_theme_dark_gray = 2131363058;

    public static final int viewer_theme_light_gray = 2131363062;

    public static final int viewer_episode_list = 2131363041;

    public static final int percentage_toast = 2131362676;

    public static final int ic_viewer_settings = 2131362420;

    /**
     * Distinct from viewer_navigation_bar, which is declared near the top of the class.
     */
    public static final int viewer_navigation_bar_container = 2131363053;
}
