/*
 * Five int layout ids. The module's mapper keys its table with three of them and leaves the other
 * two out.
 */
package com.gardarix.yonder.feature.explore;

public final class ExploreLayoutIds {
  public static final int explore_ranking_tab_item = 2131558501;

  public static final int explore_title_item = 2131558502;

  public static final int fragment_explore_home = 2131558517;

  public static final int fragment_explore_title_list = 2131558518;

  public static final int sub_genre_chip_item = 2131558719;
}
