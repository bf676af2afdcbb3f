/*
 * Configures a logger builder by assigning OnResumeEventData for the given UI state and adding the
 * on-resume receivers.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.eventlog.core.EventLoggerBuilder
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

internal class OnResumeEventLogger(
    private val titleUiState: TitleDetailInfoUiState
) : (EventLoggerBuilder) -> Unit by { builder ->
    builder.eventInit = OnResumeEventData(titleUiState)
    builder.addReceivers(OnResumeReceivers)
}
