/*
 * A default method routes the entry point's inject(NicknameChangeFragment) to the component's
 * named method, so implementers write only injectNicknameChangeFragment.
 */
package com.gardarix.yonder.feature.setting;

/**
 * Injects the dependencies of a {@link NicknameChangeFragment}; the fragment's base reaches it as its
 * {@link NicknameChangeEntryPoint}.
 */
public interface SettingDetailFragmentInjector extends NicknameChangeEntryPoint {
   void injectNicknameChangeFragment(NicknameChangeFragment fragment);

   @Override
   default void inject(NicknameChangeFragment fragment) {
      injectNicknameChangeFragment(fragment);
   }
}
