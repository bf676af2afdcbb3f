/*
 * Holds int constants named as layout resources of the title detail screens: fragments, the
 * activity, list items and the toolbar. The values are compile-time constants inlined into
 * callers.
 */
package com.gardarix.yonder.feature.titledetail;

/** Layout resource ids of the title detail feature. */
public final class LayoutResources {

    public static final int fragment_title_detail = 2131558549;
    public static final int fragment_title_recommendation_bottom_sheet_dialog = 2131558553;
    public static final int fragment_title_detail_bottom_sheet_dialog = 2131558550;
    public static final int fragment_title_detail_episode_list = 2131558551;
    public static final int item_title_detail_list = 2131558622;
    /**
     * This shares its name with ViewIdResources.layout_title_detail_info but holds a different
     * value. One is a layout id and the other a view id, so they are not interchangeable.
     */
    public static final int layout_title_detail_info = 2131558645;
    public static final int toolbar_title_detail = 2131558721;
    public static final int fragment_title_detail_suspended_episode = 2131558552;

    public static final int item_title_detail_suspended_episode_list = 2131558623;
    public static final int item_title_detail_genre = 2131558621;
    public static final int item_title_detail_bottom_suspended_episode = 2131558620;

    public static final int activity_title_detail = 2131558435;
}
