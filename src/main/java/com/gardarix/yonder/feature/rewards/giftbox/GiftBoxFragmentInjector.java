package com.gardarix.yonder.feature.rewards.giftbox;

/**
 * Injects the dependencies of a {@link GiftBoxFragment}.
 */
public interface GiftBoxFragmentInjector {
  /**
   * Called once per fragment instance, from onAttach, before any field it fills is read.
   */
  void inject(GiftBoxFragment giftBoxFragment);
}
