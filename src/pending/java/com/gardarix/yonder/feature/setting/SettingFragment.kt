package com.gardarix.yonder.feature.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.analytics.trackScreen
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.extension.setDebounceClickListener
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import com.gardarix.yonder.feature.common.utils.showDialogAndGetResult
import com.gardarix.yonder.navigation.StarterProvider
import settings.SettingNavigator
import app.model.AppVersionInfo
import databinding.SettingFragmentBinding
import notification.isNotificationChannelEnabled
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingFragment : Fragment(), View.OnTouchListener {

    @Inject
    lateinit var navigator: StarterProvider

    lateinit var settingNavigator: SettingNavigator

    val activityNavigation: StarterProvider
        get() = navigator
    private val viewModel by viewModels<SettingViewModel>()

    @Inject
    lateinit var appVersionInfo: AppVersionInfo

    lateinit var binding: SettingFragmentBinding

    /**
     * Cached device channel states, true until the first onResume reads the real values; onTouch
     * relies on them to decide whether to intercept.
     */
    private var eventNotificationEnabled: Boolean = true
    private var updateNotificationEnabled: Boolean = true
    private var dailyUnlockNotificationEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<SettingFragmentBinding>(
            inflater, R.layout.setting_fragment, container, false,
        ).apply {
            // Needed so data-bound fields observe the view lifecycle and stop updating after the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            appVersion = getString(commonStringR.setting_about_app_version_format, appVersionInfo.version)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Channel states are read on every resume because the user can change them in system
        // settings while away from this screen.
        viewModel.fetchAppConfiguration()
        eventNotificationEnabled = requireContext().isNotificationChannelEnabled(AppNotificationChannel.EVENT.id)
        binding.eventPushEnabled = eventNotificationEnabled

        updateNotificationEnabled = requireContext().isNotificationChannelEnabled(AppNotificationChannel.UPDATE.id)
        binding.updatePushEnabled = updateNotificationEnabled

        dailyUnlockNotificationEnabled = requireContext().isNotificationChannelEnabled(AppNotificationChannel.DAILY_UNLOCK.id)
        binding.dailyUnlockPushEnabled = dailyUnlockNotificationEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected for the whole view lifetime without repeatOnLifecycle, so updates keep binding
        // even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appConfiguration.collect { binding.appConfiguration = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so each flow re-emits its
            // latest value to the binding.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pushSetting.collect { binding.pushSetting = it }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nickname.collect { binding.nickname = it }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginType.collect { binding.loginType = it }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoggedIn.collect { binding.isLoggedIn = it }
            }
        }

        binding.eventPushSwitch.setOnCheckedChangeListener { _, value: Boolean ->
            viewModel.setEventPushEnabled(value)
        }
        binding.dailyUnlockPushSwitch.setOnCheckedChangeListener { _, value: Boolean ->
            viewModel.setDailyUnlockPushEnabled(value)
        }
        binding.updatePushSwitch.setOnCheckedChangeListener { _, value: Boolean ->
            viewModel.setUpdatePushEnabled(value)
        }
        // The touch listener runs before the click that toggles the switch, which lets onTouch
        // block the change.
        binding.eventPushSwitch.setOnTouchListener(this)
        binding.dailyUnlockPushSwitch.setOnTouchListener(this)
        binding.updatePushSwitch.setOnTouchListener(this)
        binding.aboutNoticeLayout.setDebounceClickListener { activityNavigation.openNotice(requireContext()) }
        binding.aboutHelpLayout.setDebounceClickListener { activityNavigation.openHelp(requireContext()) }
        binding.accountNotLoggedIn.setDebounceClickListener { activityNavigation.openNotLoggedIn(requireContext()) }
        binding.accountNickNameLayout.setDebounceClickListener { activityNavigation.openNickname(requireActivity()) }
        binding.optionsManageDeviceLayout.setDebounceClickListener { activityNavigation.openManageDevice(requireActivity()) }
        binding.accountLoginSnsTypeLayout.setDebounceClickListener { activityNavigation.openLoginSnsType(requireContext()) }
        binding.aboutDoNotSellMyInformation.setDebounceClickListener { activityNavigation.openDoNotSellMyInformation(requireActivity()) }
        binding.aboutOpenSourceLicenseLayout.setDebounceClickListener { activityNavigation.openLicense(requireActivity()) }
        binding.emailChangePasswordLayout.setDebounceClickListener { activityNavigation.openChangePassword(requireActivity()) }
        binding.aboutReportLayout.setDebounceClickListener { activityNavigation.openReport(requireActivity()) }

        // Fetched once per view creation, unlike the app configuration, which is refreshed on each
        // resume.
        viewModel.fetchPushSetting()
        viewModel.fetchNickname()
        trackScreen("setting")
    }

    /**
     * Maps a touched switch to the last known device channel state; any other view counts as off.
     */
    private fun isSwitchChecked(switch: View): Boolean {
        return when (switch) {
            binding.dailyUnlockPushSwitch -> dailyUnlockNotificationEnabled
            binding.updatePushSwitch -> updateNotificationEnabled
            binding.eventPushSwitch -> eventNotificationEnabled
            else -> false
        }
    }

    private suspend fun showDeviceAlarmOffDialogAndGetResult(): DialogState? {
        // Returns null when the fragment is detached, so no dialog is shown and the caller treats
        // it as not confirmed.
        val context = context ?: return null
        return context.showDialogAndGetResult(
            message = getString(commonStringR.setting_notification_device_alarm_off_dialog_message),
            positiveButtonText = getString(commonStringR.common_settings),
            negativeButtonText = getString(commonStringR.common_ok),
            onPositiveButtonClick = {},
            onNegativeButtonClick = {},
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v is SwitchCompat) {
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    /* 기기 알림 설정이 OFF일 때 안내 팝업창 표시 */
                    val isCurrentSwitchOn = isSwitchChecked(v)
                    // Only a switch whose device notification channel is disabled shows the
                    // dialog; the cached flags are refreshed in onResume, so returning from system
                    // settings picks up the new state.
                    if (!isCurrentSwitchOn) {
                        // Launched in the fragment's scope rather than the view's, so the
                        // coroutine is tied to the fragment lifecycle while the dialog suspends.
                        lifecycleScope.launch {
                            val dialogState = showDeviceAlarmOffDialogAndGetResult()
                            // Only the positive button leads to the app's notification settings;
                            // dismissing or choosing the other button leaves the screen as is.
                            if (dialogState is DialogState.Success) { /* 설정 페이지로 이동 */
                                val context = requireContext()
                                val intent = Intent()
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                // From API 26 the system settings screen reads the package from
                                // this extra; older releases expect the package name and uid under
                                // separate keys.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                } else {
                                    intent.putExtra("app_package", context.packageName)
                                    intent.putExtra("app_uid", context.applicationInfo.uid)
                                }
                                context.startActivity(intent)
                            }
                        }
                    }
                    // Consuming the ACTION_UP while the channel is off keeps the switch from
                    // toggling, so no push setting is sent to the view model; when the channel is
                    // on, returning false lets the normal toggle run.
                    return !isCurrentSwitchOn
                }
            }
        }
        return false
    }
}
