/*
 * Matches each emitted language string exactly, case included, against the LanguagePreference
 * constant names, and passes any unmatched string on as ENGLISH.
 */
package com.gardarix.yonder.data.repository.setting

import com.gardarix.yonder.domain.model.setting.LanguagePreference
import kotlinx.coroutines.flow.FlowCollector

class LanguagePreferenceCollector(private val collector: FlowCollector<LanguagePreference>) : FlowCollector<String> {

    override suspend fun emit(language: String) {
        val languagePreference =
            LanguagePreference.values().find { it.name == language }
                ?: LanguagePreference.ENGLISH

        collector.emit(languagePreference)
    }
}
