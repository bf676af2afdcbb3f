/*
 * Backs the subscribed-titles library screen: it pages the user's subscribed titles in the chosen
 * sort order and wraps each one in an alarm item whose callbacks turn taps into one-shot events.
 * Data flows from the sort state through the fetch use case into cached, mapped paging data. The
 * toggle methods take a title id and a list index, call the matching use case, and report back on
 * the same event stream with RefreshItem or Error. The notification preference is collected as
 * soon as the view model is built.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.model.Title
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.cacheAndMapData
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.domain.usecase.device.UpdatePushSettingUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.GetSubscribedTitlesUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.TurnOffAlarmTitleUseCase
import com.gardarix.yonder.domain.usecase.library.subscribed.TurnOnAlarmTitleUseCase
import com.gardarix.yonder.domain.usecase.setting.GetNotificationPreferenceUseCase
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.library.subscribed.model.SubscribedSortType
import subscription.SubscribedEditItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class SubscribedViewModel(
    private val fetchTitlesUseCase: GetSubscribedTitlesUseCase,
    private val turnOnAlarmUseCase: TurnOnAlarmTitleUseCase,
    private val turnOffAlarmUseCase: TurnOffAlarmTitleUseCase,
    getNotificationPreferenceUseCase: GetNotificationPreferenceUseCase,
    private val notificationUseCase: UpdatePushSettingUseCase,
) : ViewModel() {

    /**
     * Starts at LATEST. Every new value restarts the paging fetch through flatMapLatest in
     * pagingTitles.
     */
    private val _sortType = MutableStateFlow(value = SubscribedSortType.LATEST)
    val sortType = _sortType.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped. Once a
     * collector exists, emit suspends until that collector takes the event.
     */
    private val _events = MutableSharedFlow<SubscribedEvent>()
    val events get() = _events

    private val _uiState = MutableStateFlow<ViewState>(ViewState.HiddenState.instance)
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Because it is shared eagerly, collection begins at construction, so Loading only shows until
     * the preference flow first emits.
     */
    val settingState = getNotificationPreferenceUseCase.createFlow(Unit)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = DataResult.Loading,
        )

    fun setUiState(state: ViewState) {
        _uiState.value = state
    }

    /**
     * flatMapLatest cancels the previous sort's fetch when the sort changes. The sort is passed by
     * enum name, for example LATEST becomes "LATEST". Each Title is mapped to an Alarm item bound
     * to this view model's callbacks.
     */
    val pagingTitles = _sortType
        .flatMapLatest { sortType -> fetchTitlesUseCase.createFlow(sortType.name) as Flow<DataResult<PagingData<Title>>> }
        .cacheAndMapData<Title, SubscribedEditItem>(viewModelScope) { subscribedTitle ->
            SubscribedEditItem.Alarm(
                subscribedTitle,
                ::navigateTitle,
                ::turnOnAlarmTitleEvent,
                ::turnOffAlarmTitleEvent,
            )
        }

    /**
     * A StateFlow ignores a value equal to the current one, so picking the same sort again does
     * not refetch.
     */
    fun setSortType(sort: SubscribedSortType) = viewModelScope.launch {
        _sortType.value = sort
    }

    /**
     * Launching a coroutine lets item callbacks, which do not suspend, emit on the suspending
     * event flow.
     */
    private fun navigateTitle(itemUiState: SubscribedEditItem) = viewModelScope.launch {
        _events.emit(
            value = SubscribedEvent.NavigateTitle(itemUiState = itemUiState),
        )
    }

    private fun turnOnAlarmTitleEvent(itemUiState: SubscribedEditItem) = viewModelScope.launch {
        _events.emit(value = SubscribedEvent.TurnedOnAlarmTitle(titleId = itemUiState.title.id))
    }

    private fun turnOffAlarmTitleEvent(itemUiState: SubscribedEditItem) = viewModelScope.launch {
        _events.emit(value = SubscribedEvent.TurnedOffAlarmTitle(titleId = itemUiState.title.id))
    }

    /**
     * On Success, RefreshItem carries isPush true and the caller's index so that one row can be
     * updated. Loading and any other result emit nothing.
     */
    fun turnOnAlarmTitle(titleId: Long, index: Int) = viewModelScope.launch {
        turnOnAlarmUseCase(TurnOnAlarmTitleUseCase.Params(titleId)).let {
            when (it) {
                is DataResult.Success -> {
                    _events.emit(value = SubscribedEvent.RefreshItem(isPush = true, index = index))
                }

                is DataResult.Error -> _events.emit(value = SubscribedEvent.Error(throwable = it.throwable))
                else -> {}
            }
        }
    }

    /**
     * Mirrors turnOnAlarmTitle, except that a successful refresh carries isPush false.
     */
    fun turnOffAlarmTitle(titleId: Long, index: Int) = viewModelScope.launch {
        turnOffAlarmUseCase(TurnOffAlarmTitleUseCase.Params(titleId)).let {
            when (it) {
                is DataResult.Success -> {
                    _events.emit(
                        value = SubscribedEvent.RefreshItem(
                            isPush = false,
                            index = index,
                        ),
                    )
                }

                is DataResult.Error -> _events.emit(value = SubscribedEvent.Error(throwable = it.throwable))
                else -> {}
            }
        }
    }

    /**
     * The use case result is discarded, so a failure emits no event.
     */
    fun turnOnSubscribedTitleUpdateNotification() = viewModelScope.launch {
        notificationUseCase(
            UpdatePushSettingUseCase.Params(
                changedNotificationType = YonderNotificationType.TITLE_SUBSCRIPTION,
                enabled = true,
            ),
        )
    }
}
