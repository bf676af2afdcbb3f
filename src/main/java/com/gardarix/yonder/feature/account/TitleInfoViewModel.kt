/*
 * Loads title info for the current title id. Each non-null id starts the use case flow for that id
 * and cancels the one before it; data from the results is exposed as a StateFlow.
 */
package com.gardarix.yonder.feature.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class TitleInfoViewModel(
  private val logTitleInfoUseCase: LogUseCaseFactory.BackPressedUseCase,
) : ViewModel() {
  val titleIdFlow = MutableStateFlow<Long?>(value = null)

  val titleInfo = titleIdFlow
    .filterNotNull()
    .flatMapLatest { titleId -> logTitleInfoUseCase.createFlow(titleId) }
    .mapNotNull { result -> result.getDataOrNull() }
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

  fun setTitleId(titleId: Long?) {
    titleIdFlow.value = titleId
  }
}
