/*
 * Builds a message event-log body from an EventLog and passes it, with the extraData1 value and
 * the user's current language name, to the send call of the injected dependencies.
 */
package com.gardarix.yonder.domain.usecase.message

import androidx.compose.ui.node.c0_2
import com.gardarix.yonder.data.entity.message.MessageEventLogBodyEntity
import repository.LanguagePreferenceRepository
import com.gardarix.yonder.domain.core.SuspendableUseCase
import kotlinx.coroutines.flow.first
import eventlog.EventLog

class SendMessageLogUseCase(
    private val dependencies: c0_2,
    private val languagePreferenceRepository: LanguagePreferenceRepository,
) : SuspendableUseCase<EventLog, Unit>() {

    override suspend fun execute(user: auth.model.AuthUser, param: EventLog) {
        // first() suspends until the preference flow emits, then takes only that one value; the
        // preference may be null, and then a null language name is passed on.
        val language = languagePreferenceRepository.getUserLanguagePreference().first()
        val messageAlert = MessageEventLogBodyEntity(param.createdAt, param.pushType, param.additionalStat, param.eventName)
        dependencies.a.send(param.extraData1, messageAlert, language?.name)
    }
}
