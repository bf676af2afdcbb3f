/*
 * Immutable wrapper carrying one YonderComponent reference, fixed at construction.
 */
package com.gardarix.yonder;

public final class ComponentHolder {
    public ComponentHolder(YonderComponent component) {
        this.component = component;
    }

    public final YonderComponent component;
}
