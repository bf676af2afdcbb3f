/*
 * Holds the shared component and the application component passed to its constructor, neither of
 * which changes afterwards.
 */
package com.gardarix.yonder;

public final class ScopedComponent implements gi.a_2 {
    public ScopedComponent(YonderComponent component, ApplicationComponentImpl provider) {
        this.component = component;
        this.applicationComponent = provider;
    }

    public final YonderComponent component;
    public final ApplicationComponentImpl applicationComponent;
}
