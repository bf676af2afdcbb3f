/*
 * Holds named int constants for promotion, roulette and icon drawables. They are compile-time
 * constants, so their values are inlined into reading classes, and a change needs those readers
 * rebuilt.
 */
package app.promotion;

public final class DrawableRes {

    public static final int promotion_roulette_free_coins = 2131231227;

    public static final int graphic_home_countdowndeal_bg = 2131230961;

    public static final int graphic_luckydraw_copy = 2131230962;
    public static final int graphic_luckydraw_roulette = 2131230963;
    public static final int graphic_luckydraw_roulette_background = 2131230964;
    public static final int graphic_luckydraw_roulette_result = 2131230965;

    public static final int ic_event_coins = 2131231021;
    public static final int ic_manual_collection_eye = 2131231056;
    public static final int ic_roulette_coin = 2131231082;
}
