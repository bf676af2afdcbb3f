/*
 * Holds the home layout ids that HomeFragment and the binding mapper read through this class; the
 * binding mapper reads the other home layouts from R.layout directly.
 */
package com.gardarix.yonder.feature.home;

/**
 * Layout ids of the home screens, read from the generated R class.
 */
public final class HomeLayouts {
    /**
     * HomeFragment passes this to HomeFragmentBase as its content layout.
     */
    public static final int fragment_home = R.layout.fragment_home;
    public static final int layout_home_big_banner = R.layout.layout_home_big_banner;
    public static final int layout_home_component_container = R.layout.layout_home_component_container;
    public static final int layout_home_featured_title_component_item = R.layout.layout_home_featured_title_component_item;
    public static final int layout_home_notice_item = R.layout.layout_home_notice_item;
    public static final int layout_home_on_boarding_item = R.layout.layout_home_on_boarding_item;
    public static final int layout_home_undefined = R.layout.layout_home_undefined;
    public static final int item_home_featured_title_card = R.layout.item_home_featured_title_card;

    private HomeLayouts() {
    }
}
