/*
 * Gives navigation destinations constant names by copying resource ids from R. Six of them map to
 * db_-prefixed ids, with rewards and promotion under the home prefix, and navigation_graph_library
 * uses its own name.
 */
package com.gardarix.yonder.navigation;

public final class NavigationIds {
    public static final int navigation_home = R.id.db_navigation_home;
    public static final int navigation_on_boarding = R.id.db_navigation_on_boarding;
    public static final int navigation_search = R.id.db_navigation_search;

    public static final int navigation_rewards = R.id.db_navigation_home_rewards;
    public static final int navigation_promotion = R.id.db_navigation_home_promotion;

    public static final int navigation_genres = R.id.db_navigation_genres;

    public static final int navigation_graph_library = R.id.navigation_graph_library;
}
