package com.gardarix.yonder.feature.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.model.AppConfiguration;

/**
 * Wires the logout screen's terms and privacy buttons from each non-null configuration.
 */
public final class LogoutFragmentStateCollector<T> implements FlowCollector {

    public final LogoutFragment fragment;

    @Override
    public final Object emit(
            Object value,
            Continuation continuation
    ) {
        // Values must be AppConfiguration or null.
        AppConfiguration configuration = (AppConfiguration) value;

        // Null emissions keep the previous listeners.
        if (configuration != null) {

            fragment.getBinding().termsButton
                    .setOnClickListener(new LogoutFirstLinkListener(fragment, configuration));

            fragment.getBinding().privacyButton
                    .setOnClickListener(new LogoutSecondLinkListener(fragment, configuration));
        }
        return Unit.INSTANCE;
    }

    public LogoutFragmentStateCollector(LogoutFragment fragment) {
        this.fragment = fragment;
    }
}
