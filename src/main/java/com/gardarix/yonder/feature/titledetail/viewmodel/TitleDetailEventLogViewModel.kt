/*
 * Reads the subscribe-complete-first flag from the first emission of a flow, and clears it by
 * running a use case in the ViewModel's scope.
 */
package com.gardarix.yonder.feature.titledetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.explore.ExploreSourceUseCase
import com.gardarix.yonder.domain.usecase.log.SetTitleDetailSubscribeCompleteFirstUseCase
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TitleDetailEventLogViewModel(
    private val exploreUseCase: ExploreSourceUseCase,
    private val subscribeCompleteFirstUseCase: SetTitleDetailSubscribeCompleteFirstUseCase
) : ViewModel() {

    suspend fun getTitleDetailSubscribeCompleteFirst(): Boolean {
        // Takes only the first emission. An empty flow or null data gives true, and a non-null
        // value that isn't Boolean makes the cast throw.
        return exploreUseCase.createFlow(Unit).map { it.getDataOrNull() as Boolean? }.firstOrNull() ?: true
    }

    fun setTitleDetailSubscribeCompleteFirst() {
        // Returns at once without waiting, and the write is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            subscribeCompleteFirstUseCase(false)
        }
    }

}
