/*
 * Holds int constants named as dimension resources of the title detail screens, grouped by the
 * part they size. Each is a compile-time constant that the compiler copies into every class
 * reading it, so a changed value reaches those classes only after they are recompiled. As resource
 * ids, they only work if each value matches the id the packaged app assigns to that name.
 */
package com.gardarix.yonder.feature.titledetail;

/** Dimension resource ids of the title detail feature. */
public final class DimenResources {

    public static final int notice_bottom_sheet_top_margin = 2131166079;
    public static final int navi_icon_min_width = 2131166078;

    public static final int reading_button_title_big_size = 2131166124;
    public static final int reading_button_title_small_size = 2131166125;
    public static final int title_detail_bottom_bar_height = 2131166166;

    public static final int title_recommendation_space_radius = 2131166169;
    public static final int title_recommendation_space_padding = 2131166168;
    public static final int title_recommendation_close_button_padding = 2131166167;
    public static final int title_recommendation_tablet_max_width = 2131166170;

    public static final int daily_unlock_description_margin_top = 2131165366;

    /**
     * The checked state has two padding ids and the unchecked state three, because the unchecked
     * side splits start and end padding. A caller switching states must swap the whole set.
     */
    public static final int subscribe_checked_padding = 2131166154;
    public static final int subscribe_checked_icon_padding = 2131166153;

    public static final int subscribe_unchecked_start_padding =
            2131166157;
    public static final int subscribe_unchecked_end_padding =
            2131166155;
    public static final int subscribe_unchecked_icon_padding =
            2131166156;
}
