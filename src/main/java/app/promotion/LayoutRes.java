/*
 * Holds named int constants for the layouts of the redeem, promotion, manual-collection,
 * countdown-deal and roulette screens. Activity, fragment and list-item entries are grouped by
 * feature. The values are compile-time constants, so Java copies them into reading classes, which
 * must be rebuilt after a change.
 */
package app.promotion;

public final class LayoutRes {

    public static final int fragment_redeem = 2131558540;

    public static final int activity_promotion = 2131558433;

    /**
     * Manual-collection item layouts for the topic title, topic name and banner, followed by that
     * screen's fragment layout.
     */
    public static final int item_manual_collection_topic_title = 2131558590;
    public static final int item_manual_collection_topic_name = 2131558589;
    public static final int item_manual_collection_banner = 2131558588;
    public static final int fragment_manual_collection = 2131558527;

    public static final int item_promotion_roulette_notice_list = 2131558599;
    public static final int item_promotion_roulette_notice = 2131558598;

    public static final int item_countdown_deal_list_header = 2131558574;
    public static final int item_countdown_deal_list_item = 2131558575;
    public static final int fragment_countdown_deal_list = 2131558508;

    /**
     * Two item sets follow: item_promotion_* and item_promotion_template_*, and the second
     * includes the roulette sector and roulette layouts.
     */
    public static final int item_promotion_title_list_item = 2131558610;
    public static final int item_promotion_component_padding = 2131558596;
    public static final int item_promotion_terms = 2131558608;
    public static final int item_promotion_title = 2131558609;
    public static final int item_promotion_mission = 2131558597;

    public static final int item_promotion_template_terms_description = 2131558605;
    public static final int item_promotion_template_title_space = 2131558607;
    public static final int item_promotion_template_title_cell_item = 2131558606;
    public static final int item_promotion_template_notice_list = 2131558602;
    public static final int item_promotion_template_notice = 2131558601;
    public static final int item_promotion_template_banner = 2131558600;
    public static final int item_promotion_template_roulette_sector = 2131558604;
    public static final int item_promotion_template_roulette = 2131558603;

    /**
     * Fragment layouts for the normal and roulette promotion screens.
     */
    public static final int fragment_promotion_normal = 2131558533;
    public static final int fragment_promotion_roulette = 2131558534;
}
