/*
 * Component contract called once from LoginActivityContextListener, with no arguments.
 */
package com.gardarix.yonder.feature.login;

public interface LoginActivityInjector {
    void injectLoginActivity();
}
