package com.gardarix.yonder;

/**
 * Bundles the component, its provider and a LifecycleHandler so all three are handed over
 * together.
 */
public final class HandlerHolder {
    public HandlerHolder(YonderComponent component, ApplicationComponentImpl provider, LifecycleHandler handler) {
        this.component = component;
        this.provider = provider;
        this.handler = handler;
    }
    public final YonderComponent component;
    public final ApplicationComponentImpl provider;
    public final LifecycleHandler handler;
}
