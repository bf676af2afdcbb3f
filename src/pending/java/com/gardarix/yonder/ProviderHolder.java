package com.gardarix.yonder;

/**
 * Carries the component together with the application component implementation for code that needs
 * both.
 */
public final class ProviderHolder {
    public ProviderHolder(YonderComponent component, ApplicationComponentImpl provider) {
        this.component = component;
        this.applicationComponent = provider;
    }

    public final YonderComponent component;
    public final ApplicationComponentImpl applicationComponent;
}
