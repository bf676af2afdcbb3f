/*
 * Holds int constants named as drawable resources of the title detail screens: icons, images and
 * backgrounds. Like the other resource classes, the values are compile-time constants inlined into
 * callers, so a changed value needs those callers recompiled.
 */
package com.gardarix.yonder.feature.titledetail;

/** Drawable resource ids of the title detail feature. */
public final class DrawableResources {

    public static final int ic_ep_readcheck = 2131231019;

    public static final int ic_allow = 2131230970;
    public static final int ic_eye = 2131231024;
    public static final int ic_completed = 2131231010;
    public static final int ic_star = 2131231091;

    public static final int ic_navi_share = 2131231078;
    public static final int ic_navi_more = 2131231072;
    /**
     * Default and scrolled back-arrow drawables form a named pair, each with its own id, so code
     * picking one per scroll state must reference both.
     */
    public static final int ic_backarrow_default = 2131230982;
    public static final int ic_backarrow_scrolled = 2131230983;
    public static final int ic_end_bm_time = 2131231016;
    public static final int ic_end_noti = 2131231018;
    /**
     * The off and on daily unlock icons are two separate ids, and selector_daily_unlock further
     * down is a third, distinct drawable id.
     */
    public static final int ic_end_bm_daily_unlock_off = 2131231014;
    public static final int ic_end_bm_daily_unlock = 2131231013;
    public static final int ic_end_epsort = 2131231017;
    public static final int graphic_end_giftbox = 2131230960;
    public static final int ic_chat = 2131231001;
    public static final int img_tooltippoint = 2131231152;

    public static final int img_shadow = 2131231151;
    public static final int img_background_gradation = 2131231150;
    public static final int selector_daily_unlock = 2131231231;

    /**
     * The selector and the default and scrolled toolbar-button backgrounds each hold their own
     * value; the names alone tie them together here.
     */
    public static final int selector_background_toolbar_button = 2131231229;
    public static final int background_toolbar_button_default = 2131230853;
    public static final int background_toolbar_button_scrolled = 2131230854;

    public static final int background_title_recommendation_bottomsheetdialog = 2131230852;
}
