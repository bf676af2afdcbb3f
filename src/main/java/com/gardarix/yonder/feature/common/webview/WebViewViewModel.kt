/*
 * Holds WebView screen state that the fragment and its client helpers share: navigation events,
 * back and next availability, an extras Bundle, and a URL flow. The URL flow is shared lazily with
 * a replay of one, so it starts on the first subscriber and gives later subscribers the latest
 * value; data that is not AppConfiguration maps to null. Each setter launches in viewModelScope,
 * so callers that are not in a coroutine can still emit.
 */
package com.gardarix.yonder.feature.common.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.filterDataNotNull
import com.gardarix.yonder.domain.model.getDataOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.model.AppConfiguration
import com.gardarix.yonder.domain.core.FlowUseCase

@HiltViewModel
class WebViewViewModel @Inject constructor(
    val savedState: SavedStateHandle,
    useCase: FlowUseCase<Unit, Any?>
) : ViewModel() {

    /**
     * With no replay and no buffer, a MoveStep emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<WebViewNavigationEvent>()

    /**
     * StateFlow skips equal consecutive values, so repeating the same flag does not notify
     * collectors again.
     */
    val backEnabled = MutableStateFlow(false)
    val nextEnabled = MutableStateFlow(false)

    val extras = Bundle()

    // CS form URL taken from the use case's data
    val currentUrl = useCase.createFlow(Unit)
        .filterDataNotNull()
        .map { event -> (event.getDataOrNull() as? AppConfiguration)?.userCSFormUrl }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    fun onMoveStep(step: Int) {
        viewModelScope.launch {
            events.emit(WebViewNavigationEvent.MoveStep(step))
        }
    }

    fun setBackEnable(isEnable: Boolean) {
        viewModelScope.launch {
            backEnabled.emit(isEnable)
        }
    }

    fun setNextEnable(isEnable: Boolean) {
        viewModelScope.launch {
            nextEnabled.emit(isEnable)
        }
    }
}
