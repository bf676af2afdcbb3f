/*
 * Holds nine fixed int constants named for the margins, corner radius, badge insets and title text
 * size of library list items, so other code refers to them by name instead of by raw number.
 */
package com.gardarix.yonder.feature.library;

public final class LibraryDimens {
    public static final int library_item_list_horizontal_margin = 2131165462;
    public static final int library_item_list_vertical_margin = 2131165463;
    public static final int library_item_text_margin_vertical = 2131165464;
    public static final int library_item_thumbnail_corner_radius = 2131165465;
    public static final int library_item_thumbnail_margin = 2131165466;
    public static final int library_item_title_badge_inset_right = 2131165467;
    public static final int library_item_title_badge_inset_top = 2131165468;
    public static final int library_item_title_text_size = 2131165469;
    public static final int library_item_vertical_margin = 2131165470;
}
