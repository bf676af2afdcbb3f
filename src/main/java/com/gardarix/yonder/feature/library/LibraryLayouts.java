/*
 * Holds 17 fixed int constants named for the library module's layouts. DataBinderMapperImpl uses
 * them as the keys of its layoutIds table, so a value that differs from the id passed to
 * getDataBinder makes the mapper return null for that layout. getLayoutId likewise returns only
 * ids read from R.layout that also appear here.
 */
package com.gardarix.yonder.feature.library;

public final class LibraryLayouts {
    public static final int fragment_download_episode = 2131558510;
    public static final int fragment_download_title = 2131558511;
    public static final int fragment_download_title_edit = 2131558512;
    public static final int fragment_library = 2131558523;
    public static final int fragment_purchased = 2131558535;
    public static final int fragment_purchased_edit = 2131558536;
    public static final int fragment_recent = 2131558538;
    public static final int fragment_recent_edit = 2131558539;
    public static final int fragment_subscribed = 2131558547;
    public static final int fragment_subscribed_edit = 2131558548;
    public static final int item_download_episode = 2131558580;
    public static final int item_download_title = 2131558581;
    public static final int item_load_more = 2131558587;
    public static final int item_purchased = 2131558611;
    public static final int item_recent = 2131558612;
    public static final int item_subscribed_item = 2131558619;
    public static final int layout_library_item_common = 2131558641;
}
