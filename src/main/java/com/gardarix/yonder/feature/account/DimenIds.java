/*
 * Named int constants for the account, account info, coin details and eldelin components, one per
 * name, in alphabetical order.
 */
package com.gardarix.yonder.feature.account;

public final class DimenIds {
    /**
     * Inline values are constant variables, so other classes embed them when compiled and see a
     * change only after being recompiled.
     */
    public static final int account_component_description_inner_margin = 2131165265;
    public static final int account_component_item_margin = 2131165266;
    public static final int account_component_margin = 2131165267;
    public static final int account_component_text_inner_margin = 2131165268;
    public static final int account_info_component_eldelin_button_padding = 2131165269;
    public static final int account_info_component_eldelin_button_width = 2131165270;
    public static final int account_info_component_eldelin_height = 2131165271;
    public static final int account_info_component_footer_margin = 2131165272;
    public static final int account_info_component_help_text_size = 2131165273;
    public static final int account_info_component_menu_text_size = 2131165274;
    public static final int account_info_component_outer_margin = 2131165275;
    public static final int account_info_component_subtext_size = 2131165276;
    public static final int account_info_component_text_height = 2131165277;
    public static final int account_info_component_text_inner_margin = 2131165278;
    /**
     * Blank final set in the static block, so unlike the inline ones it is not a constant
     * variable: readers fetch it at run time, which initializes DimenIds, and it cannot be a
     * switch case label.
     */
    public static final int account_info_component_text_inset_right;
    public static final int account_info_component_text_inset_top;
    public static final int account_info_component_text_size = 2131165281;
    public static final int coin_details_component_top_margin = 2131165295;
    public static final int coin_details_component_vertical_margin = 2131165296;
    public static final int eldelin_component_button_height = 2131165297;
    public static final int eldelin_component_button_width = 2131165298;
    public static final int eldelin_component_footer_line_space = 2131165299;
    public static final int eldelin_component_header_padding = 2131165300;
    public static final int eldelin_component_top_margin = 2131165301;

    static {
        // Each blank final above must be assigned exactly once before initialization ends; adding
        // another means adding its line here.
        account_info_component_text_inset_right = 2131165279;
        account_info_component_text_inset_top = 2131165280;
    }
}
