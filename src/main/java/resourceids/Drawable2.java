/*
 * Defines int constants named after drawables for call answer and decline icons, including low and
 * video variants, and for notification backgrounds in normal, low and pressed states, icon
 * backgrounds and a tile. As compile-time constants, their values are inlined into Java callers at
 * build time.
 */
package resourceids;

public final class Drawable2 {
  public static final int ic_call_answer = 2131230995;
  
  public static final int ic_call_answer_low = 2131230996;
  
  public static final int ic_call_answer_video = 2131230997;
  
  public static final int ic_call_answer_video_low = 2131230998;
  
  public static final int ic_call_decline = 2131230999;
  
  public static final int ic_call_decline_low = 2131231000;
  
  public static final int notification_action_background = 2131231213;
  
  public static final int notification_bg = 2131231214;
  
  public static final int notification_bg_low = 2131231215;
  
  public static final int notification_bg_low_normal = 2131231216;
  
  public static final int notification_bg_low_pressed = 2131231217;
  
  public static final int notification_bg_normal = 2131231218;
  
  public static final int notification_bg_normal_pressed = 2131231219;
  
  public static final int notification_icon_background = 2131231220;
  
  public static final int notification_template_icon_bg = 2131231221;
  
  public static final int notification_template_icon_low_bg = 2131231222;
  
  public static final int notification_tile_bg = 2131231223;
  
  public static final int notify_panel_notification_icon_bg = 2131231224;
}
