/*
 * Presents a Flow of language strings as a Flow of LanguagePreference. Each collect runs the
 * upstream once through a new LanguagePreferenceCollector, so the flow stays cold.
 */
package com.gardarix.yonder.data.repository.setting

import com.gardarix.yonder.domain.model.setting.LanguagePreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguagePreferenceFlow(
    private val upstream: Flow<String>
) : Flow<LanguagePreference> {

    override suspend fun collect(collector: FlowCollector<LanguagePreference>) {
        upstream.collect(
            LanguagePreferenceCollector(collector)
        )
    }
}
