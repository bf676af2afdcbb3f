/*
 * Reads and writes a flag for whether the viewer screen is being shown for the first time. The
 * read is suspending, takes only the first value of a log use case flow, and falls back to true.
 * The write stores false through a second use case without suspending the caller.
 */
package com.gardarix.yonder.feature.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory.ScreenViewOnceUseCase as GetScreenViewViewerFirstUseCase
import com.gardarix.yonder.domain.usecase.log.SetScreenViewViewerFirstUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class ViewerEventLogViewModel @Inject constructor(
    private val getScreenViewViewerFirstUseCase: GetScreenViewViewerFirstUseCase,
    private val setScreenViewViewerFirstUseCase: SetScreenViewViewerFirstUseCase,
) : ViewModel() {
    // Defaults to true when no value is available.
    suspend fun getScreenViewViewerFirst(): Boolean =
        getScreenViewViewerFirstUseCase.createFlow(Unit)
            .map { it.getDataOrNull() }
            .first() ?: true
    fun setScreenViewViewerFirst() {
        // Launched in viewModelScope, so the call returns at once and the write is cancelled if
        // the ViewModel is cleared first.
        viewModelScope.launch {
            // Always stores false; nothing here sets the flag back to true.
            setScreenViewViewerFirstUseCase(false)
        }
    }
}
