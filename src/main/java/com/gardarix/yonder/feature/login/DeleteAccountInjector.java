/*
 * Component contract HiltLoginFragmentBase casts to, injecting DeleteAccountFragment once.
 */
package com.gardarix.yonder.feature.login;

public interface DeleteAccountInjector {

    void injectDeleteAccountFragment(
            DeleteAccountFragment deleteAccountFragment
    );
}
