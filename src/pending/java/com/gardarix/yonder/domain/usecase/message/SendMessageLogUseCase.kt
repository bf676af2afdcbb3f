package com.gardarix.yonder.domain.usecase.message

import androidx.compose.ui.node.c0_2
import com.gardarix.yonder.data.entity.message.MessageEventLogBodyEntity
import com.gardarix.yonder.data.repository.setting.LanguagePreferenceRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import kotlinx.coroutines.flow.first
import message.EventLog

/**
 * Builds a message event log body from the log's fields and sends it with the user's language.
 */
class SendMessageLogUseCase(
    private val dependencies: c0_2,
    private val languagePreferenceRepository: LanguagePreferenceRepositoryImpl,
) : SuspendableUseCase<EventLog, Unit>() {

    override suspend fun execute(param: EventLog) {
        // Only the first emitted preference is taken, so the send waits for one value and ignores
        // later changes; a null preference sends a null language name.
        val language = languagePreferenceRepository.getUserLanguagePreference().first()
        val messageAlert = MessageEventLogBodyEntity(param.title, param.body, param.subtitle, param.link)
        dependencies.a.send(param.messageType, messageAlert, language?.name)
    }
}
