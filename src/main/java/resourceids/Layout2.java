/*
 * Defines int constants named after layouts: a custom dialog plus several notification templates
 * and template parts. Callers receive these values inlined at compile time.
 */
package resourceids;

public final class Layout2 {
  public static final int custom_dialog = 2131558479;
  
  public static final int notification_action = 2131558698;
  
  public static final int notification_action_tombstone = 2131558699;
  
  public static final int notification_template_custom_big = 2131558706;
  
  public static final int notification_template_icon_group = 2131558707;
  
  public static final int notification_template_part_chronometer = 2131558711;
  
  public static final int notification_template_part_time = 2131558712;
}
