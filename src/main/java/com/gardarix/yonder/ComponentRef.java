/*
 * Immutable holder of a single YonderComponent, set once by its constructor.
 */
package com.gardarix.yonder;

public final class ComponentRef {
    public ComponentRef(YonderComponent component) {
        this.component = component;
    }

    public final YonderComponent component;
}
