/*
 * Turns three stored notification switches into one NotificationPreference stream, reading their
 * flows from the repository's userPreferences; the user argument is ignored.
 */
package com.gardarix.yonder.domain.usecase.setting

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.setting.PushSettingRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.notification.model.NotificationPreference

class GetNotificationPreferenceUseCase(
    private val repository: PushSettingRepositoryImpl,
) : FlowUseCase<Unit, NotificationPreference>() {

    override fun executeFlow(user: AuthUser, parameters: Unit): Flow<NotificationPreference> {
        return repository.run {
            // combine emits only once every flow has produced a value, then again on each change;
            // the lambda's parameter order and the positional constructor arguments follow the
            // flow order, so reorder all three together.
            combine(
                userPreferences.eventNoticeNotificationFlow,
                userPreferences.subscribedTitleUpdateFlow,
                userPreferences.dailyUnlockNotificationFlow,
            ) { eventNotice, subscribedTitleUpdate, dailyUnlock ->
                // A switch never stored counts as on.
                NotificationPreference(
                    eventNotice ?: true,
                    subscribedTitleUpdate ?: true,
                    dailyUnlock ?: true,
                )
            }
        }
    }
}
