/*
 * Defines int constants named after strings for call-notification actions (answer, video answer,
 * decline, hang up), for incoming, ongoing and screening texts, and for a notification overflow
 * string. Each value is inlined into callers at compile time.
 */
package resourceids;

public final class StringRes {
  public static final int call_notification_answer_action = 2132017209;
  
  public static final int call_notification_answer_video_action = 2132017210;
  
  public static final int call_notification_decline_action = 2132017211;
  
  public static final int call_notification_hang_up_action = 2132017212;
  
  public static final int call_notification_incoming_text = 2132017213;
  
  public static final int call_notification_ongoing_text = 2132017214;
  
  public static final int call_notification_screening_text = 2132017215;
  
  public static final int status_bar_notification_info_overflow = 2132017919;
}
