/*
 * Only renames ids: no id is defined here, so any change belongs in ExploreViewIds.
 */
package com.gardarix.yonder.feature.explore;

/**
 * The explore view ids under the names the bindings and the main screen use; each is the pinned id
 * of {@link ExploreViewIds}.
 */
public final class ExploreIds {
    public static final int app_bar = ExploreViewIds.app_bar;
    public static final int app_bar_title = ExploreViewIds.app_bar_title;
    public static final int genres_fragment = ExploreViewIds.genres_fragment;
    public static final int horizontal_scroll_view = ExploreViewIds.horizontal_scroll_view;
    public static final int recyclerview = ExploreViewIds.recyclerview;
    public static final int search = ExploreViewIds.search;
    public static final int sub_genre_chip_group = ExploreViewIds.sub_genre_chip_group;
    public static final int swipe_refresh_layout = ExploreViewIds.swipe_refresh_layout;
    public static final int tab_layout = ExploreViewIds.tab_layout;
    public static final int viewpager = ExploreViewIds.viewpager;

    /**
     * Private and empty, so the class is never instantiated.
     */
    private ExploreIds() {
    }
}
