package com.gardarix.yonder.feature.login;

/**
 * Component entry point that injects a LogoutFragment.
 */
public interface LogoutFragmentInjector {
    void injectLogoutFragment(
            LogoutFragment logoutFragment
    );
}
