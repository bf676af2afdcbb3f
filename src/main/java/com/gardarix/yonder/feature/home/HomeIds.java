/*
 * Lets home code use one class for its ids instead of R.id, such as HomeFragment navigating to
 * HomeIds.home_front_banner_fragment. Each constant only copies its R.id value, so an id is
 * changed in the layout or the navigation graph, never here.
 */
package com.gardarix.yonder.feature.home;

/**
 * View and destination ids of the home screens, read from the generated R class, so each one is
 * the id its layout or navigation graph assigns.
 */
public final class HomeIds {
    public static final int appbar = R.id.appbar;
    public static final int big_banner_view_pager = R.id.big_banner_view_pager;
    public static final int btn_more = R.id.btn_more;
    public static final int front_banner_close = R.id.front_banner_close;
    public static final int home_component_recyclerview = R.id.home_component_recyclerview;
    public static final int home_component_title = R.id.home_component_title;
    public static final int home_component_title_container = R.id.home_component_title_container;
    public static final int home_fragment = R.id.home_fragment;
    /**
     * HomeFragment navigates to this destination with the frontBanner argument.
     */
    public static final int home_front_banner_fragment = R.id.home_front_banner_fragment;
    public static final int home_recyclerview = R.id.home_recyclerview;
    public static final int image_view_arrow = R.id.image_view_arrow;
    public static final int layout_recommend_title = R.id.layout_recommend_title;
    public static final int navigation_account = R.id.navigation_account;
    public static final int navigation_search = R.id.navigation_search;
    public static final int recent_open_title_click_container = R.id.recent_open_title_click_container;
    public static final int swipe_refresh = R.id.swipe_refresh;
    public static final int text_view_description = R.id.text_view_description;
    public static final int view_pager = R.id.view_pager;

    private HomeIds() {
    }
}
