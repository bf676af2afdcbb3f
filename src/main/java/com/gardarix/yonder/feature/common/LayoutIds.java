/*
 * Republishes the package's layout resource ids as public int constants named after their XML
 * files. Each is marked @LayoutRes, so lint flags it if it is passed where another resource type
 * is expected. The values are read from the generated R class when this class initializes, so
 * deleting or renaming a layout file makes this file fail to compile.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.LayoutRes;

public final class LayoutIds {
    @LayoutRes
    public static final int activity_web_view = R.layout.activity_web_view;
    @LayoutRes
    public static final int device_list_item = R.layout.device_list_item;
    @LayoutRes
    public static final int device_list_footer = R.layout.device_list_footer;
    @LayoutRes
    public static final int device_management_activity = R.layout.device_management_activity;
    @LayoutRes
    public static final int device_management_fragment = R.layout.device_management_fragment;
    @LayoutRes
    public static final int fragment_loading_dialog = R.layout.fragment_loading_dialog;
    @LayoutRes
    public static final int fragment_web_view = R.layout.fragment_web_view;
    @LayoutRes
    public static final int layout_countdown_deal_item = R.layout.layout_countdown_deal_item;
    @LayoutRes
    public static final int layout_error_cover = R.layout.layout_error_cover;
    @LayoutRes
    public static final int layout_need_to_login = R.layout.layout_need_to_login;
    @LayoutRes
    public static final int layout_only_thumbnail_item_type = R.layout.layout_only_thumbnail_item_type;
    @LayoutRes
    public static final int item_progress_bar = R.layout.item_progress_bar;
    @LayoutRes
    public static final int dialog_popup_menu = R.layout.dialog_popup_menu;
    @LayoutRes
    public static final int dialog_common = R.layout.dialog_common;
    @LayoutRes
    public static final int layout_popup_menu_item = R.layout.layout_popup_menu_item;
    /**
     * Add new entries in the same form: the constant must name an existing layout file, because
     * R.layout only has fields for files that exist.
     */
    @LayoutRes
    public static final int promotion_mission_status_snackbar = R.layout.promotion_mission_status_snackbar;
}
