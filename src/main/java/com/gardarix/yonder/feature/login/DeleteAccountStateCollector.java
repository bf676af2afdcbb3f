/*
 * Collects a flow of AppConfiguration values. For each non-null value it sets new click listeners
 * on the fragment's terms and privacy buttons, each built from the fragment and that
 * configuration. A null value leaves both buttons as they were, and every emission returns Unit.
 */
package com.gardarix.yonder.feature.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.model.AppConfiguration;

public final class DeleteAccountStateCollector<T> implements FlowCollector {

    public final DeleteAccountFragment fragment;

    @Override
    public final Object emit(
            Object value,
            Continuation continuation
    ) {
        // The cast throws ClassCastException if the flow emits anything other than
        // AppConfiguration or null.
        AppConfiguration appConfig = (AppConfiguration) value;

        if (appConfig != null) {

            DeleteAccountFragment deleteAccountFragment = this.fragment;

            // Each emission replaces both earlier listeners, so clicks always use the newest
            // configuration.
            deleteAccountFragment.getBinding().termsButton
                    .setOnClickListener(new DeleteAccountFirstLinkListener(deleteAccountFragment, appConfig));

            deleteAccountFragment.getBinding().privacyButton
                    .setOnClickListener(new DeleteAccountSecondLinkListener(deleteAccountFragment, appConfig));
        }
        return Unit.INSTANCE;
    }

    public DeleteAccountStateCollector(DeleteAccountFragment fragment) {
        this.fragment = fragment;
    }
}
