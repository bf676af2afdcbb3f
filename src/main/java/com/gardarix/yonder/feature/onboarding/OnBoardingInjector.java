/*
 * Implemented by the component that BaseOnBoardingFragment.inject() casts a() to before calling
 * inject().
 */
package com.gardarix.yonder.feature.onboarding;

public interface OnBoardingInjector {
  void inject();
}
