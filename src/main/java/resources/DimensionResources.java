/*
 * Integer ids naming dimension resources for browser-action context menus, compat buttons and
 * notification layouts.
 */
package resources;

public final class DimensionResources {
    /**
     * Has no initializer and is set in the static block, so it and the next field are not
     * compile-time constants. Code that reads them loads the field at run time instead of having
     * the value copied in when compiled.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * This and the remaining initialized fields are constant expressions, so the Java compiler
     * copies their values into any class that reads them.
     */
    public static final int compat_button_inset_horizontal_material = 2131165356;
    public static final int compat_button_inset_vertical_material = 2131165357;
    public static final int compat_button_padding_horizontal_material = 2131165358;
    public static final int compat_button_padding_vertical_material = 2131165359;
    public static final int compat_control_corner_material = 2131165360;
    public static final int compat_notification_large_icon_max_height = 2131165361;
    public static final int compat_notification_large_icon_max_width = 2131165362;
    public static final int notification_action_icon_size = 2131166080;
    public static final int notification_action_text_size = 2131166081;
    public static final int notification_big_circle_margin = 2131166082;
    public static final int notification_content_margin_start = 2131166083;
    public static final int notification_large_icon_height = 2131166084;
    public static final int notification_large_icon_width = 2131166085;
    public static final int notification_main_column_padding_top = 2131166086;
    public static final int notification_media_narrow_margin = 2131166087;
    public static final int notification_right_icon_size = 2131166088;
    public static final int notification_right_side_padding_top = 2131166089;
    public static final int notification_small_icon_background_padding = 2131166090;
    public static final int notification_small_icon_size_as_large = 2131166091;
    public static final int notification_subtext_size = 2131166092;
    public static final int notification_top_pad = 2131166093;
    public static final int notification_top_pad_large_text = 2131166094;

    static {
        browser_actions_context_menu_max_width = 2131165289;


        browser_actions_context_menu_min_padding = 2131165290;
    }
}
