package com.gardarix.yonder.feature.account.eldelin;

/**
 * Implemented by the generated component returned from EldeLinHiltFragment.a(); the base class
 * casts that component to this type.
 */
public interface EldeLinFragmentInjector {
  void injectEldeLin(EldeLinFragment eldeLinFragment);
}
