/*
 * Declares the one call through which HomeFragment gets its @Inject fields.
 */
package com.gardarix.yonder.feature.home;

/**
 * Injector for the home fragment, implemented by the generated component.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}
