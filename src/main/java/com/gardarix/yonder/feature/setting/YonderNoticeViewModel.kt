/*
 * Exposes the notice URL, taken from the notice use case's result, as a shared flow.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.data
import com.gardarix.yonder.domain.model.mapData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import usecase.GetNoticeUseCase

internal class YonderNoticeViewModel(
    getNotice: GetNoticeUseCase
) : ViewModel() {
    /**
     * Sharing starts eagerly and replays the last value, so late collectors get the latest URL, or
     * null when the result has no data.
     */
    val noticeUrlState: SharedFlow<String?> = getNotice(Unit).mapData().map { result ->
        result.data?.url
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )
}
