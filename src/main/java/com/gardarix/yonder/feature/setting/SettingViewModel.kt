/*
 * A settings view model that maps use-case flows into screen state for notification toggles, the
 * account, app configuration links and a recent-library value. Each action method launches a
 * coroutine in viewModelScope and calls a suspend use case. Failures from the account flow,
 * nickname fetch and notification updates all go into one errors stream. A notification update
 * that succeeds is echoed on notificationUpdatesFlow with its type and new value.
 */
package com.gardarix.yonder.feature.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.getSucceededDataOrThrow
import com.gardarix.yonder.domain.model.hasData
import com.gardarix.yonder.domain.model.mapDataOrNull
import com.gardarix.yonder.domain.model.setting.YonderNotificationType
import com.gardarix.yonder.domain.usecase.config.FetchAppConfigurationUseCase
import com.gardarix.yonder.domain.usecase.device.FetchPushSettingUseCase
import com.gardarix.yonder.domain.usecase.device.UpdatePushSettingUseCase
import com.gardarix.yonder.domain.usecase.library.recent.CookieAllowanceUseCase
import com.gardarix.yonder.domain.usecase.log.SetCookieAllowanceUseCase
import com.gardarix.yonder.domain.usecase.login.FetchNicknameUseCase
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import com.gardarix.yonder.domain.usecase.setting.GetNotificationPreferenceUseCase
import app.model.AppConfiguration
import ui.state.AccountUiState
import ui.state.AppConfigUiState
import ui.state.NotificationSettingsState
import usecases.DelegatingUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SettingViewModel(
    getNotificationPreferenceUseCase: GetNotificationPreferenceUseCase,
    private val notificationPreferenceUseCase: UpdatePushSettingUseCase,
    getCurrentUserUseCase: ObserveAuthStateUseCase,
    private val pushSettingUseCase: FetchPushSettingUseCase,
    appConfigFlowUseCase: DelegatingUseCase,
    private val nicknameUseCase: FetchNicknameUseCase,
    private val appConfigUseCase: FetchAppConfigurationUseCase,
    recentLibraryUseCase: CookieAllowanceUseCase,
    private val cookieAllowanceUseCase: SetCookieAllowanceUseCase,
) : ViewModel() {

    // Falls back to every notification enabled when no preference data is available.
    val notificationSettingsFlow =
        getNotificationPreferenceUseCase.createFlow(Unit)
            .map { result ->
                if (result.hasData()) {
                    // Reached only after hasData() is true. The three flags are passed by
                    // position, so their order must match the NotificationSettingsState
                    // constructor.
                    NotificationSettingsState(
                        result.getDataOrThrow().eventNoticeEnabled,
                        result.getDataOrThrow().subscribedTitleUpdateEnabled,
                        result.getDataOrThrow().dailyUnlockEnabled,
                    )
                } else {
                    NotificationSettingsState(true, true, true)
                }
            }

    /**
     * With default settings there is no replay and no buffer, so emit suspends until every current
     * subscriber takes the value. If nothing is collecting, the value is lost.
     */
    private val _errorEvents = MutableSharedFlow<Throwable>()
    val errors = _errorEvents

    /**
     * Holds pairs of type and new enabled value. They are emitted only after the update call
     * returns a result that is not DataResult.Error.
     */
    private val _notificationUpdates = MutableSharedFlow<Pair<YonderNotificationType, Boolean>>()
    val notificationUpdatesFlow = _notificationUpdates

    /**
     * Built with flow {}, so each collector starts its own subscription to the auth-state flow. An
     * exception from upstream is sent to errors, and then this flow completes without emitting
     * again.
     */
    val accountState: Flow<AccountUiState> = flow {
        getCurrentUserUseCase
            .createFlow(Unit)
            .getSucceededDataOrThrow()
            .catch { _errorEvents.emit(it) }
            .collect { user ->
                emit(AccountUiState(user))
            }
    }

    /**
     * Results without data are dropped instead of mapped to a default, so this flow stays silent
     * until a configuration arrives.
     */
    val accountInfoFlow = appConfigFlowUseCase
        .createFlow(Unit)
        .filter { result -> result.hasData() }
        .map { appConfigResult ->
            val appConfig = appConfigResult.getDataOrThrow() as AppConfiguration
            AppConfigUiState(
                doNotSellMyInfoEnabled = appConfig.privacyRightsEnabled,
                privacyRightsRequestFormUrl = appConfig.privacyRightsRequestFormUrl,
                termsOfUsePageUrl = appConfig.termsOfUsePageUrl,
                privacyPolicyPageUrl = appConfig.privacyPolicyPageUrl,
                userCSFormUrl = appConfig.userCSFormUrl,
                cookiePolicyPageUrl = appConfig.cookiePolicyPageUrl,
            )
        }

    /**
     * Only non-null data values pass through. Results that map to null are skipped, not emitted.
     */
    val recentLibraryFlow = recentLibraryUseCase.createFlow(Unit).mapDataOrNull().filterNotNull()

    fun updateNotificationPreference(yonderNotificationType: YonderNotificationType, enabled: Boolean) {
        viewModelScope.launch {
            // Params takes enabled first, then the type. This is the reverse of this method's
            // parameter order.
            val result = notificationPreferenceUseCase(UpdatePushSettingUseCase.Params(enabled, yonderNotificationType))
            // Only DataResult.Error is reported. Any other result counts as success and is echoed
            // with the values the caller requested.
            if (result is DataResult.Error) {
                _errorEvents.emit(result.throwable)
            } else {
                _notificationUpdates.emit(yonderNotificationType to enabled)
            }
        }
    }

    fun fetchPushSetting() {
        viewModelScope.launch {
            // The result is discarded, so a failure here never reaches errors.
            pushSettingUseCase(Unit)
        }
    }

    fun fetchNickname() {
        viewModelScope.launch {
            // A successful result is not used here. Only an error is forwarded.
            val result = nicknameUseCase(Unit)
            if (result is DataResult.Error) {
                _errorEvents.emit(result.throwable)
            }
        }
    }

    fun fetchAppConfiguration() {
        viewModelScope.launch {
            // As with fetchPushSetting, the result is ignored.
            appConfigUseCase(Unit)
        }
    }

    fun setCookieAllowance(isOptOut: Boolean) {
        viewModelScope.launch {
            // The flag goes to the use case unchanged, and its outcome is not checked.
            cookieAllowanceUseCase(isOptOut)
        }
    }
}
