/*
 * inject(EmailChangePasswordFragment) defaults to injectEmailChangePasswordFragment, so a
 * component implementing only the named method still satisfies both interfaces.
 */
package com.gardarix.yonder.feature.setting;

/**
 * Injects the dependencies of an {@link EmailChangePasswordFragment}; the fragment's base reaches it as its
 * {@link EmailChangePasswordEntryPoint}.
 */
public interface SettingOptionFragmentInjector extends EmailChangePasswordEntryPoint {
   void injectEmailChangePasswordFragment(EmailChangePasswordFragment fragment);

   @Override
   default void inject(EmailChangePasswordFragment fragment) {
      injectEmailChangePasswordFragment(fragment);
   }
}
