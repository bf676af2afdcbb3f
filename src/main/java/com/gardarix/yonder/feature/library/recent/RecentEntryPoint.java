package com.gardarix.yonder.feature.library.recent;

/**
 * Injector for the recent fragment, implemented by the generated component.
 */
public interface RecentEntryPoint {
  /**
   * Injects the fragment.
   */
  void injectRecentFragment(RecentFragment fragment);
}
