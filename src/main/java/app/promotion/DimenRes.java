/*
 * Holds named int constants for promotion, roulette, countdown-deal and manual-collection sizing,
 * with no methods or instance state. Each field is a static final int with a constant initializer,
 * so Java copies its value into every class that reads it. After a value changes here, those
 * reading classes must be recompiled to see the new value.
 */
package app.promotion;

/**
 * Declares no constructor, so Java supplies a public no-argument one, though every field is static
 * and needs no instance.
 */
public final class DimenRes {

    public static final int promotion_template_tablet_width = 2131166121;

    public static final int countdown_deal_list_item_badge_right_inset = 2131165364;
    public static final int countdown_deal_list_item_badge_top_inset = 2131165365;

    public static final int promotion_mission_progress_radius = 2131166111;

    public static final int promotion_roulette_already_joined_title_size = 2131166112;
    public static final int promotion_roulette_coin_bottom_padding = 2131166113;
    public static final int promotion_roulette_coin_right_padding = 2131166114;
    public static final int promotion_roulette_description_size = 2131166115;
    public static final int promotion_roulette_description_top_margin = 2131166116;
    public static final int promotion_roulette_title_size = 2131166117;
    public static final int promotion_roulette_winning_description_top_margin = 2131166118;
    public static final int promotion_roulette_winning_prize_description_size = 2131166119;
    public static final int promotion_roulette_winning_prize_title_size = 2131166120;

    public static final int promotion_title_badge_inset_top = 2131166122;
    public static final int promotion_title_badge_spacing = 2131166123;

    public static final int manual_collection_title_badge_inset_top = 2131165839;
    public static final int manual_collection_title_badge_spacing = 2131165840;

    public static final int manual_collection_view_count_badge_inset_right = 2131165841;
    public static final int manual_collection_view_count_badge_inset_top = 2131165842;

    public static final int manual_collection_view_title_top_margin = 2131165843;
}
