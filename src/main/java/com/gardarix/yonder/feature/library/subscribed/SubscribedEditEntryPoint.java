package com.gardarix.yonder.feature.library.subscribed;

/**
 * Injector for the subscribed edit fragment, implemented by the generated component.
 */
public interface SubscribedEditEntryPoint {
  /**
   * Injects the fragment.
   */
  void injectSubscribedEdit(SubscribedEditFragment fragment);
}
