package com.gardarix.yonder.feature.library.subscribed;

/**
 * Injector for the subscribed fragment, implemented by the generated component.
 */
public interface SubscribedEntryPoint {
  /**
   * Injects the fragment.
   */
  void injectSubscribed(SubscribedFragment fragment);
}
