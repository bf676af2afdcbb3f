/*
 * Defines one int constant, named for the maximum number of notification info items.
 */
package resourceids;

public final class IntegerRes {
  public static final int status_bar_notification_info_maxnum = 2131427400;
}
