/*
 * Named int constants for the views, layouts and navigation targets of the account screens, one
 * per name, sorted alphabetically. Most are initialized inline, making them constant variables
 * that other classes embed when compiled; seventeen are blank finals assigned in the static block,
 * so they are ordinary static fields read at run time, and reading one initializes ViewIds if that
 * has not happened yet.
 */
package com.gardarix.yonder.feature.account;

public final class ViewIds {
    public static final int account_coin_description_text_view = 2131361854;
    public static final int account_coin_text_view = 2131361855;
    /**
     * Blank final: reads go through the field, and it cannot be a switch case label, unlike
     * account_coin_text_view above.
     */
    public static final int account_menu_recycler_view;
    /**
     * Five action_ constants name a start and an end, and each end appears as a navigation_
     * constant below; three of the five are blank finals.
     */
    public static final int action_navigation_account_to_navigation_coin_details;
    public static final int action_navigation_account_to_navigation_eldelin = 2131361891;
    public static final int action_navigation_account_to_navigation_pass_details;
    public static final int action_navigation_account_to_navigation_purchase_details;
    public static final int action_navigation_coin_details_to_navigation_eldelin = 2131361894;
    public static final int chapter_unlock_history_list_recycler_view = 2131361998;
    public static final int coin_charge_count_text_view = 2131362016;
    public static final int coin_charge_date_text_view = 2131362017;
    /**
     * The one blank final in the coin_charge group, between two inline neighbours.
     */
    public static final int coin_charge_progress_bar;
    public static final int coin_expiration_date_text_view = 2131362019;
    public static final int coin_purchase_history_list_recycler_view = 2131362021;
    public static final int coin_tier_button = 2131362022;
    public static final int coin_tier_image_view = 2131362023;
    public static final int coin_tier_list_recycler_view = 2131362024;
    public static final int coin_tier_text_view = 2131362025;
    public static final int coin_title_text_view = 2131362026;
    public static final int enter_eldelin_button = 2131362321;
    public static final int event_reward_text_view = 2131362334;
    public static final int free_pass_history_list_recycler_view = 2131362362;
    public static final int help_button;
    public static final int information_bullet_text_view = 2131362447;
    public static final int information_title_text_view = 2131362448;
    public static final int layout_empty_list = 2131362474;
    public static final int layout_network_error = 2131362477;
    public static final int layout_service_error = 2131362479;
    public static final int mobile_navigation = 2131362535;
    public static final int nav_host_fragment_activity_account;
    /**
     * The only blank final among the five navigation_ constants.
     */
    public static final int navigation_account;
    public static final int navigation_coin_details = 2131362585;
    public static final int navigation_eldelin = 2131362586;
    public static final int navigation_pass_details = 2131362602;
    public static final int navigation_purchase_details = 2131362607;
    public static final int need_more_coins_icon;
    public static final int need_more_coins_text_view = 2131362618;
    public static final int pass_count_text_view = 2131362664;
    public static final int pass_expire_date_text_view = 2131362665;
    /**
     * Both pass_history barriers are blank finals, set next to each other in the static block.
     */
    public static final int pass_history_bottom_barrier;
    public static final int pass_history_start_barrier;
    public static final int pass_issue_date_text_view = 2131362668;
    public static final int pass_title_text_view = 2131362669;
    public static final int pass_voucher_name_text_view = 2131362670;
    /**
     * This pair of promo_coin constants, and likewise the two usable_pass constants at the end,
     * are blank finals.
     */
    public static final int promo_coin_check_box;
    public static final int promo_coin_text_view;
    public static final int special_coin_banner = 2131362820;
    public static final int specific_title_divider;
    public static final int specific_title_purchase_description_text_view = 2131362823;
    public static final int specific_title_remained_ticket_text_view = 2131362824;
    public static final int specific_title_title_text_view = 2131362825;
    public static final int title_purchase_date_text_view = 2131362961;
    public static final int title_purchase_description_text_view = 2131362962;
    public static final int title_purchase_title_text_view = 2131362963;
    public static final int title_purchase_use_count_text_view = 2131362964;
    /**
     * Assigned in the static block like the other sixteen blank finals.
     */
    public static final int toolbar;
    public static final int total_title_purchase_layout = 2131362984;
    public static final int usable_pass_check_box;
    public static final int usable_pass_text_view;

    static {
        // Assignments follow the declaration order above; each blank final must be written exactly
        // once before initialization ends, so a new blank field needs its line here, and a second
        // assignment would not compile.
        account_menu_recycler_view = 2131361859;
        action_navigation_account_to_navigation_coin_details = 2131361890;
        action_navigation_account_to_navigation_pass_details = 2131361892;
        action_navigation_account_to_navigation_purchase_details = 2131361893;
        coin_charge_progress_bar = 2131362018;
        help_button = 2131362395;
        nav_host_fragment_activity_account = 2131362573;
        navigation_account = 2131362578;
        need_more_coins_icon = 2131362617;
        pass_history_bottom_barrier = 2131362666;
        pass_history_start_barrier = 2131362667;
        promo_coin_check_box = 2131362690;
        promo_coin_text_view = 2131362691;
        specific_title_divider = 2131362822;
        toolbar = 2131362972;
        usable_pass_check_box = 2131363006;
        usable_pass_text_view = 2131363007;
    }
}
