/*
 * Declares an injection hook for the home front-banner dialog whose default body does nothing.
 */
package com.gardarix.yonder.feature.home;

/**
 * Injector for the dialogs shown over the home feed, implemented by the generated component. The
 * front banner dialog has no injected members, so there is nothing to set.
 */
public interface HomeSectionFragmentInjector {
  default void injectHomeFrontBannerFragment(HomeFrontBannerFragment fragment) {
  }
}
