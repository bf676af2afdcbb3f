/*
 * Relays requests to switch library tabs as one-shot events that collectors of sharedTabEvents
 * receive in order.
 */
package com.gardarix.yonder.feature.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LibraryViewModel : ViewModel() {
    private val _tabEvents = MutableSharedFlow<LibraryTabs>()
    val sharedTabEvents = _tabEvents.asSharedFlow()
    fun goToLibraryTab(target: LibraryTabs) {
        // No replay: an event emitted with no collector is lost.
        viewModelScope.launch {
            _tabEvents.emit(target)
        }
    }
}
