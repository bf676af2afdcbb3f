/*
 * Builder for an activity component. activity() stores the activity and returns this; build()
 * creates a LifecycleHandler from the shared and application components, a new GoogleSignInModule
 * and that activity.
 */
package com.gardarix.yonder;

public final class ProviderHolder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public ProviderHolder(YonderComponent component, ApplicationComponentImpl provider) {
        this.component = component;
        this.applicationComponent = provider;
    }

    public final YonderComponent component;
    public final ApplicationComponentImpl applicationComponent;

    private android.app.Activity activity;

    @Override
    public ProviderHolder activity(android.app.Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Builds the activity component for the activity given. */
    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
        // Each call yields a new LifecycleHandler and a new sign-in module.
        return new LifecycleHandler(component, applicationComponent, new signin.GoogleSignInModule(), activity);
    }
}
