/*
 * A default method routes inject(SettingFragment) to injectSettingFragment, so a component needs
 * to implement only the named method.
 */
package com.gardarix.yonder.feature.setting;

/**
 * Injects the dependencies of a {@link SettingFragment}; the fragment's base reaches it as its {@link SettingEntryPoint}.
 */
public interface SettingFragmentInjector extends SettingEntryPoint {
   void injectSettingFragment(SettingFragment fragment);

   @Override
   default void inject(SettingFragment fragment) {
      injectSettingFragment(fragment);
   }
}
