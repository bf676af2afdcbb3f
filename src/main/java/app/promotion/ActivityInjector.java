/*
 * Declares a single inject call that takes no arguments and returns nothing.
 */
package app.promotion;

public interface ActivityInjector {
    void inject();
}
