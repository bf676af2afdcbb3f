/*
 * Holds one compile-time int constant, which javac copies into any code that reads it.
 */
package com.gardarix.yonder.feature.main;

public final class MainNavigationIds {
  public static final int main_navigation = 2131820551;
}
