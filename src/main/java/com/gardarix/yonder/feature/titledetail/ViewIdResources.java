/*
 * Holds int constants named as view and navigation ids of the title detail screens. Each is a
 * compile-time constant that the compiler copies into readers, so a changed value takes effect
 * there only after recompiling them. Several names differ only slightly, such as title, tv_title
 * and title_text, yet each holds its own value, so one cannot stand in for another.
 */
package com.gardarix.yonder.feature.titledetail;

/** View id resources of the title detail feature. */
public final class ViewIdResources {

    /**
     * The graph id is separate from the two destination ids below, which differ only by the
     * suspended_list suffix.
     */
    public static final int navigation_graph_title_detail = 2131362594;

    public static final int navigation_title_detail = 2131362615;
    public static final int navigation_title_detail_suspended_list = 2131362616;

    /**
     * The network and API error views have distinct ids, so code showing one error state refers to
     * a different view than the other.
     */
    public static final int network_error_view = 2131362619;
    public static final int api_error_view = 2131361919;

    /**
     * fragment_container and container are distinct constants despite their similar names.
     */
    public static final int fragment_container = 2131362359;

    public static final int container = 2131362180;
    public static final int tv_title = 2131362998;
    public static final int tv_synopsis = 2131362997;
    public static final int title_text = 2131362968;
    public static final int sorting = 2131362816;
    public static final int comment_count = 2131362150;
    public static final int view_count = 2131363012;
    public static final int star_count = 2131362840;

    /**
     * The subscription ids are an action, an icon, a text and the text's container, each with its
     * own value.
     */
    public static final int subscribe = 2131362857;
    public static final int ic_subscribed = 2131362416;
    public static final int text_subscribed = 2131362899;
    public static final int text_subscribed_container = 2131362900;

    public static final int recycler_view = 2131362707;
    public static final int complete_icon = 2131362165;
    public static final int complete_border = 2131362164;
    public static final int btn_explore = 2131361965;
    public static final int remain_time = 2131362719;

    public static final int star_icon = 2131362841;
    public static final int notice = 2131362632;

    public static final int toolbar_layout = 2131362975;
    public static final int share = 2131362794;
    public static final int more_menu = 2131362543;
    public static final int count_container = 2131362190;

    /**
     * The view, star and notice counter rows share container, icon and border ids. There are
     * extras such as view_line and notice_more, while the comment group has an arrow id but no
     * border id.
     */
    public static final int dot = 2131362273;
    public static final int view_icon = 2131363013;
    public static final int view_container = 2131363011;
    public static final int view_line = 2131363014;
    public static final int view_border = 2131363010;
    public static final int star_container = 2131362839;
    public static final int star_border = 2131362838;
    public static final int comment_container = 2131362149;
    public static final int comment_arrow = 2131362148;
    public static final int comment_icon = 2131362158;
    public static final int notice_icon = 2131362635;
    public static final int notice_container = 2131362634;
    public static final int notice_more = 2131362636;
    public static final int notice_border = 2131362633;
    /**
     * These four thumbnail ids are separate from thumbnail_background and img_thumbnail further
     * down.
     */
    public static final int thumbnail_container = 2131362949;
    public static final int thumbnail_background_gradient = 2131362948;
    public static final int thumbnail_foreground_shadow = 2131362950;
    public static final int thumbnail = 2131362946;
    public static final int title = 2131362953;
    public static final int synopsis = 2131362866;
    public static final int author = 2131361928;
    public static final int badge = 2131361937;
    public static final int genre_list = 2131362369;
    public static final int daily_unlock_container = 2131362223;

    /**
     * The daily unlock and countdown deal groups mirror each other with dot, icon, title,
     * left_days and border ids. Only daily unlock adds an info id.
     */
    public static final int daily_unlock_dot = 2131362224;
    public static final int daily_unlock_icon = 2131362225;
    public static final int daily_unlock_info = 2131362226;
    public static final int daily_unlock_title = 2131362230;
    public static final int daily_unlock_left_days = 2131362227;
    public static final int daily_unlock_border = 2131362222;

    public static final int countdown_deal_container = 2131362192;

    public static final int countdown_deal_dot = 2131362194;
    public static final int countdown_deal_icon = 2131362196;
    public static final int countdown_deal_title = 2131362204;
    public static final int countdown_deal_left_days = 2131362198;
    public static final int countdown_deal_border = 2131362191;
    public static final int gift_box_layout = 2131362376;
    public static final int gift_box_image = 2131362375;
    public static final int gift_box_text = 2131362379;

    /**
     * Separate from scroll_view below; the two names map to different values.
     */
    public static final int collapsing_nested_scroll_view = 2131362029;

    public static final int collapsing_nested_container = 2131362028;
    public static final int ctl_container = 2131362216;
    public static final int ctl_thumbnail_container = 2131362217;
    public static final int genre_author_container = 2131362368;

    public static final int scroll_view = 2131362752;

    public static final int title_detail_list_container = 2131362956;
    public static final int thumbnail_background = 2131362947;
    public static final int title_detail_list_border = 2131362955;

    /**
     * Same name as LayoutResources.layout_title_detail_info but a different value. Passing one
     * where the other is expected finds the wrong resource or none.
     */
    public static final int layout_title_detail_info = 2131362480;
    public static final int info_layout = 2131362446;

    /**
     * toolbar and toolbar_border are distinct from toolbar_layout above.
     */
    public static final int toolbar = 2131362972;
    public static final int toolbar_border = 2131362973;

    /**
     * close_button and img_close below are two distinct ids.
     */
    public static final int close_button = 2131362011;
    public static final int tooltip_point = 2131362977;
    public static final int tooltip_text = 2131362978;
    public static final int tv_suggestion = 2131362996;

    /**
     * tv_sub_genre_badge and img_promotion_badge are separate from the plain badge id declared
     * earlier.
     */
    public static final int tv_reader_favorite = 2131362994;
    public static final int tv_sub_genre_badge = 2131362995;
    public static final int img_promotion_badge = 2131362438;
    public static final int img_thumbnail = 2131362439;
    public static final int total_count_text = 2131362981;
    /**
     * btn_reading has its own title and description ids. btn_explore earlier is a separate button
     * id.
     */
    public static final int btn_reading = 2131361972;
    public static final int title_reading_button = 2131362965;
    public static final int description_reading_button = 2131362251;

    public static final int img_close = 2131362437;
    public static final int episode_title = 2131362325;
    public static final int contents_text = 2131362185;

    /**
     * share_tooltip is separate from the tooltip_point and tooltip_text pair, and genre is
     * separate from genre_list and genre_author_container.
     */
    public static final int date = 2131362233;
    public static final int share_tooltip = 2131362795;
    public static final int title_end_barrier = 2131362958;
    public static final int genre = 2131362367;

}
