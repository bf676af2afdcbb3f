/*
 * Reacts to each emitted pair whose first element is a notification type by logging one attribute
 * event. The type selects a fixed attribute key, and that key goes to a BrazeAttributeLogger
 * together with the whole pair, through the fragment's context. When the fragment has no context,
 * the pair is dropped without logging.
 */
package com.gardarix.yonder.feature.setting;

import android.content.Context;

import com.gardarix.yonder.domain.model.setting.YonderNotificationType;
import com.gardarix.yonder.eventlog.core.EventLoggerKtKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NotificationAttributeCollector<T> implements FlowCollector {
    public final SettingFragment fragment;

    public NotificationAttributeCollector(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be a Pair; anything else fails with ClassCastException before any
        // logging happens.
        Pair pair = (Pair) obj;
        SettingFragment settingFragment = fragment;
        settingFragment.getClass();
        YonderNotificationType pushType = (YonderNotificationType) pair.getFirst();
        String attributeKey;
        // A null first element makes this switch throw NullPointerException, because switching on
        // a null enum reference always does.
        switch (pushType) {
            case EVENT_AND_NOTICE:
                attributeKey = "mkt_notification_agreement";
                break;
            case TITLE_SUBSCRIPTION:
                attributeKey = "subscription_updates_agreement";
                break;
            case DAILY_UNLOCK:
                attributeKey = "dailyunlock_reminder_agreement";
                break;
            // Reached only by a constant with no case above; the exception leaves emit and so ends
            // the collect call that is driving this collector.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Context context = settingFragment.getContext();
        if (context != null) {
            EventLoggerKtKt.logEvent(context, new BrazeAttributeLogger(attributeKey, pair));
        }
        // Returns Unit directly instead of a suspension marker, so each emission completes without
        // suspending.
        return Unit.INSTANCE;
    }
}
