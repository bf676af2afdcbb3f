/*
 * Holds named int constants for view, fragment and navigation-destination identifiers across the
 * promotion screens. All of them are compile-time constants, so Java inlines each value into the
 * classes that read it, and changing one needs those readers recompiled. Every constant is a plain
 * int, so the compiler cannot tell these apart from the ints in the sibling classes, and passing a
 * constant from the wrong class still compiles.
 */
package app.promotion;

public final class IdRes {

    public static final int container = 2131362180;
    public static final int recycler_view = 2131362707;

    public static final int text_view = 2131362901;

    public static final int toolbar = 2131362972;
    public static final int toolbar_guide = 2131362974;
    public static final int nav_host_fragment = 2131362572;

    public static final int notice = 2131362632;

    public static final int progress_bar = 2131362685;

    /**
     * There are two kinds of error constant: a shared error view with its text, and separate
     * network and service error layouts.
     */
    public static final int error_view = 2131362330;
    public static final int error_text_view = 2131362329;

    public static final int layout_network_error = 2131362477;
    public static final int layout_service_error = 2131362479;

    public static final int banner = 2131361939;

    public static final int promotion_badge = 2131362692;

    public static final int dot = 2131362273;

    /**
     * Pairs a fragment constant with a navigation constant, and the same pairing recurs below for
     * countdown deal and manual collection.
     */
    public static final int redeem_fragment = 2131362716;
    public static final int navigation_redeem = 2131362610;

    public static final int edit_text = 2131362290;
    public static final int input_layout = 2131362450;

    public static final int title = 2131362953;


    /**
     * Countdown-deal constants cover the fragment, its navigation entry, the list, and the text
     * and image views of each item.
     */
    public static final int countdown_deal_fragment = 2131362195;
    public static final int navigation_countdown_deal = 2131362587;
    public static final int countdown_deal_recyclerview = 2131362200;
    public static final int countdown_deal_left_day_text_view = 2131362197;
    public static final int countdown_deal_title = 2131362204;
    public static final int countdown_deal_count = 2131362193;
    public static final int countdown_deal_sub_genre = 2131362201;
    public static final int countdown_deal_thumbnail = 2131362202;

    public static final int manual_collection_fragment = 2131362502;
    public static final int manual_collection_banner_title = 2131362501;
    public static final int manual_collection_banner_description = 2131362500;
    public static final int navigation_manual_collection = 2131362598;

    public static final int header_title = 2131362393;

    public static final int title_name = 2131362959;

    public static final int event_icon = 2131362331;

    public static final int roulette_result_winning_text = 2131362735;
    public static final int roulette_result_winning_coin = 2131362734;

    public static final int sub_title = 2131362854;

    /**
     * Roulette and normal promotion fragments, alongside navigation_promotion_template_roulette
     * and navigation_promotion_template.
     */
    public static final int promotion_roulette_fragment = 2131362698;
    public static final int navigation_promotion_template_roulette = 2131362606;
    public static final int promotion_normal_fragment = 2131362697;

    public static final int navigation_promotion_template = 2131362605;

    public static final int close_button = 2131362011;

    public static final int roulette_spin = 2131362736;
    public static final int navigation_promotion = 2131362604;

    public static final int thumbnail = 2131362946;

    /**
     * Roulette view constants cover the copy text, the wheel, the result panel with its title and
     * description, and the spin button.
     */
    public static final int roulette_copywriting = 2131362730;
    public static final int roulette = 2131362729;
    public static final int roulette_result = 2131362731;
    public static final int roulette_result_title = 2131362733;
    public static final int roulette_result_description = 2131362732;
    public static final int spin_button = 2131362826;

    public static final int state_badge = 2131362846;
    public static final int genre = 2131362367;
    public static final int view_count = 2131363012;
}
