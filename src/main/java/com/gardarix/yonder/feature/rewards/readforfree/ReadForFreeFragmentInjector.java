package com.gardarix.yonder.feature.rewards.readforfree;

/**
 * Injects the dependencies of a {@link ReadForFreeFragment}.
 */
public interface ReadForFreeFragmentInjector {
  /**
   * Called once per fragment instance, from onAttach.
   */
  void inject(ReadForFreeFragment readForFreeFragment);
}
