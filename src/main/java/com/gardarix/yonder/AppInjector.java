/*
 * Declares the one callback that hands the application instance over for injection.
 */
package com.gardarix.yonder;

public interface AppInjector {
    void inject(final YonderApplication app);
}
