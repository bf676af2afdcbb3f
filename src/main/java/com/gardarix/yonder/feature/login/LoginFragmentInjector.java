/*
 * Component contract HiltLoginFragmentBase2 casts to, injecting LoginFragment once.
 */
package com.gardarix.yonder.feature.login;

public interface LoginFragmentInjector {
    void injectLoginFragment(
            LoginFragment loginFragment
    );
}
