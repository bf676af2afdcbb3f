/*
 * Holds a second set of integer ids for the same four default navigation animations.
 */
package app.navigation;

public final class NavAnimIdsLegacy {
	public static final int nav_default_enter_anim = 2130837538;
	public static final int nav_default_exit_anim = 2130837539;
	public static final int nav_default_pop_enter_anim = 2130837540;
	public static final int nav_default_pop_exit_anim = 2130837541;
}
