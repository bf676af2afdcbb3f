/*
 * Holds five int constants named for views; as compile-time constants, their values are copied by
 * javac into any code that uses them.
 */
package com.gardarix.yonder.feature.main;

public final class MainViewIds {
  public static final int container = 2131362180;

  public static final int mobile_navigation = 2131362535;

  public static final int nav_host_fragment_activity_main = 2131362574;

  public static final int nav_view = 2131362577;

  public static final int progress_bar = 2131362685;
}
