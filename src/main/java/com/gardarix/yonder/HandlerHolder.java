/*
 * Builder for a fragment component. fragment() records the fragment and returns this for chaining;
 * build() then wraps it with the shared component, the application component, the activity-level
 * handler and fresh module instances.
 */
package com.gardarix.yonder;

public final class HandlerHolder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public HandlerHolder(YonderComponent component, ApplicationComponentImpl provider, LifecycleHandler handler) {
        this.component = component;
        this.provider = provider;
        this.handler = handler;
    }
    public final YonderComponent component;
    public final ApplicationComponentImpl provider;
    public final LifecycleHandler handler;

    private androidx.fragment.app.Fragment fragment;

    @Override
    public HandlerHolder fragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /** Builds the fragment component for the fragment given. */
    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        // Passes whatever fragment() last stored, or null if fragment() was never called, and
        // creates new module objects on each call.
        return new FragmentInjectorImpl(component, provider, handler, new common.ScopedModule(),
                new di.LoginPipelineModule(), new paymentdi.DecimalRounder(), new androidx.compose.foundation.text.l_2(), fragment);
    }
}
