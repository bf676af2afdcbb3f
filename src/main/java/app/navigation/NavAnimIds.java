/*
 * Holds integer resource ids for the default navigation enter, exit and pop animations.
 */
package app.navigation;

public final class NavAnimIds {
	public static final int nav_default_enter_anim = 2130772015;
	public static final int nav_default_exit_anim = 2130772016;
	public static final int nav_default_pop_enter_anim = 2130772017;
	public static final int nav_default_pop_exit_anim = 2130772018;
}
