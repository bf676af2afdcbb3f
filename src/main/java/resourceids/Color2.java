/*
 * Defines int constants named after colors for ripples, secondary text and call-notification
 * answer and decline actions. As compile-time constants, they are inlined into Java callers.
 */
package resourceids;

public final class Color2 {
  public static final int androidx_core_ripple_material_light = 2131099734;
  
  public static final int androidx_core_secondary_text_default_material_light = 2131099735;
  
  public static final int call_notification_answer_color = 2131099754;
  
  public static final int call_notification_decline_color = 2131099755;
  
  public static final int notification_action_color_filter = 2131100505;
  
  public static final int notification_icon_bg_color = 2131100506;
}
