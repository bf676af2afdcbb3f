package com.gardarix.yonder.feature.library.recent;

/**
 * Injector for the recent edit fragment, implemented by the generated component.
 */
public interface RecentEditEntryPoint {
  /**
   * Injects the fragment.
   */
  void injectRecentEdit();
}
