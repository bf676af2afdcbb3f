/*
 * Declares the injection method that MainActivityContextListener calls with the activity.
 */
package com.gardarix.yonder.feature.main;

public interface MainActivityEntryPoint {
  void inject(MainActivity mainActivity);
}
