/*
 * Three named int constants; nothing in this class computes or checks them.
 */
package com.gardarix.yonder.feature.explore;

public final class ExploreDimens {
  public static final int explore_tab_layout_height = 2131165433;

  public static final int explore_title_badge_inset_top = 2131165434;

  public static final int explore_title_badge_spacing = 2131165435;
}
