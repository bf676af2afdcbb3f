/*
 * Collects a flow of AppConfiguration values. On each emission it sets new terms and privacy click
 * listeners on the binding it was built with, each carrying the fragment and that configuration.
 * The binding comes from the constructor rather than being read from the fragment at emission
 * time.
 */
package com.gardarix.yonder.feature.login;

import app.binding.LoginBindingBase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.model.AppConfiguration;

public final class LoginFragmentStateCollector<T> implements FlowCollector {

    public final LoginBindingBase binding;

    public final LoginFragment fragment;

    @Override
    public final Object emit(
            Object value,
            Continuation continuation
    ) {
        AppConfiguration configuration = (AppConfiguration) value;

        // A null emission still replaces both listeners, passing null as their configuration.
        binding.termsButton
                .setOnClickListener(new LoginFirstLinkListener(fragment, configuration));

        binding.privacyButton
                .setOnClickListener(new LoginSecondLinkListener(fragment, configuration));

        return Unit.INSTANCE;
    }

    public LoginFragmentStateCollector(LoginBindingBase binding, LoginFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
