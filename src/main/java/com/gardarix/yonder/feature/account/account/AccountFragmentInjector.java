/*
 * Injection call AccountHiltFragment makes on its component at first attach.
 */
package com.gardarix.yonder.feature.account.account;

public interface AccountFragmentInjector {
  void injectAccount(AccountFragment accountFragment);
}
