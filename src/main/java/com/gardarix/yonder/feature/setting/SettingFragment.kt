/*
 * Drives the settings screen: it binds the layout, gives each row a throttled click listener and
 * each notification switch a change listener, and collects view-model state while the view is at
 * least started. Three cached flags record whether the event, update and daily-unlock notification
 * channels are on for the device, and onResume refreshes them into the binding. Touches on the
 * switches also pass through this fragment. When the channel behind a switch is off, the tap is
 * swallowed and a dialog offers to open the system notification settings.
 */
package com.gardarix.yonder.feature.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import com.gardarix.yonder.feature.common.utils.suspendShowChooserDialog
import com.gardarix.yonder.navigation.StarterProvider
import settings.SettingNavigator
import app.coin.ui.ToggleListener
import app.settings.databinding.SettingsBindingBase
import pelsatro.CheckedChangeListener
import notification.isNotificationChannelEnabled
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingFragment : SettingFragmentBase(SettingLayoutIds.setting_fragment), View.OnTouchListener {

    @Inject
    lateinit var activityNavigation: StarterProvider

    lateinit var settingNavigator: SettingNavigator

    val viewModel by viewModels<SettingViewModel>()

    var binding: SettingsBindingBase by autoCleared()

    /**
     * These default to true until the first onResume reads the real channel state, so before then
     * onTouch lets every switch toggle.
     */
    private var eventNotificationEnabled: Boolean = true
    private var updateNotificationEnabled: Boolean = true
    private var dailyUnlockNotificationEnabled: Boolean = true

    /**
     * Runs on every resume, so a change made in system settings, such as after the dialog's
     * Settings button, shows up when the user returns. Each flag is stored before it goes to the
     * binding, so isSwitchEnabled and the layout agree.
     */
    override fun onResume() {
        super.onResume()

        viewModel.fetchAppConfiguration()
        eventNotificationEnabled = requireContext().isNotificationChannelEnabled(AppNotificationChannel.EVENT.id)
        binding.setEventNoticeEnabled(eventNotificationEnabled)

        updateNotificationEnabled = requireContext().isNotificationChannelEnabled(AppNotificationChannel.UPDATE.id)
        binding.setSubscribedEnabled(updateNotificationEnabled)

        dailyUnlockNotificationEnabled = requireContext().isNotificationChannelEnabled(AppNotificationChannel.DAILY_UNLOCK.id)
        binding.setDailyUnlockEnabled(dailyUnlockNotificationEnabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<SettingsBindingBase>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
            // versionName comes from the installed package and fills the version format string for
            // the caption.
            val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            setCaption(getString(commonStringR.setting_about_app_version_format, version))
        }

        // Account section: login when signed out; login type, nickname and e-mail password when
        // signed in; privacy rights where the configuration offers them.
        binding.licenseRow.onThrottleClicked(AccountClickListener(this))
        binding.termsRow.onThrottleClicked(LogoutClickListener(this))
        binding.privacyRow.onThrottleClicked(UsernameClickListener(this))
        binding.labelRow.onThrottleClicked(AccountEmailClickListener(this))
        binding.accountRow.onThrottleClicked(PrivacyRightsClickListener(this))
        // Options and about sections; terms of use and privacy policy follow the configuration.
        binding.profileRow.onThrottleClicked(DeviceManagementClickListener(this))
        binding.notificationRow.onThrottleClicked(HelpClickListener(this))
        binding.reportRow.onThrottleClicked(UserCsFormClickListener(this))
        binding.optionsRow.onThrottleClicked(AnnouncementClickListener(this))
        binding.aboutRow.onThrottleClicked(OpenSourceLicenseClickListener(this))

        // Each switch gets a change listener and this fragment as its touch listener. onTouch runs
        // first and, by returning true on release, keeps a switch from toggling while its channel
        // is off.
        binding.marketingSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        binding.dailySwitch.setOnCheckedChangeListener(SettingSwitchListener(this, 0))
        binding.pushSwitch.setOnCheckedChangeListener(ToggleListener(this, 1))
        binding.marketingSwitch.setOnTouchListener(this)
        binding.dailySwitch.setOnTouchListener(this)
        binding.pushSwitch.setOnTouchListener(this)

        // Each collector runs in its own coroutine on the view lifecycle. The repeatOnLifecycle
        // blocks also pause while the view is below STARTED and restart when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            launchAccountInfoCollection(Lifecycle.State.STARTED, this@SettingFragment, binding)
        }
        viewLifecycleOwner.lifecycleScope.launch { observeAccountInfo(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { observeErrors(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch { observeNotificationUpdates(Lifecycle.State.STARTED) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeNotificationSettings() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountState.collect(SettingHeaderCollector(this@SettingFragment))
            }
        }

        // Push setting and nickname load once per view creation, while the app configuration is
        // refetched on every resume.
        viewModel.fetchPushSetting()
        viewModel.fetchNickname()
        logScreenViewWhenResumed("setting")
    }

    /**
     * Maps a switch to its cached flag: the push switch to daily unlock, the daily switch to
     * update, and the marketing switch to event. Any other view gives false, which onTouch treats
     * as a channel that is off.
     */
    fun isSwitchEnabled(switch: View): Boolean {
        return when (switch) {
            binding.pushSwitch -> dailyUnlockNotificationEnabled
            binding.dailySwitch -> updateNotificationEnabled
            binding.marketingSwitch -> eventNotificationEnabled
            else -> false
        }
    }

    /**
     * Returns null with no dialog when the fragment has no context. Otherwise it suspends until a
     * button is picked: the end (Settings) button gives Positive and the start (OK) button gives
     * Negative.
     */
    private suspend fun showDeviceAlarmOffDialogAndGetResult(): DialogState<Unit>? {
        val context = context ?: return null
        return context.suspendShowChooserDialog(
            title = getString(commonStringR.setting_notification_device_alarm_off_dialog_message),
            endButtonText = getString(commonStringR.common_settings),
            startButtonText = getString(commonStringR.common_ok),
            onClickEndButton = { DialogState.Positive(Unit) },
            onClickStartButton = { DialogState.Negative() },
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only switch views on ACTION_UP are handled. Every other view or action falls through to
        // false, so normal touch handling goes on.
        if (v is SwitchCompat) {
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    /* 기기 알림 설정이 OFF일 때 안내 팝업창 표시 */
                    val isCurrentSwitchOn = isSwitchEnabled(v)
                    if (!isCurrentSwitchOn) {
                        // The dialog suspends, so it runs in a coroutine and the touch callback
                        // returns at once without waiting for it.
                        lifecycleScope.launch {
                            val dialogState = showDeviceAlarmOffDialogAndGetResult()
                            if (dialogState is DialogState.Positive) { /* 설정 페이지로 이동 */
                                val context = requireContext()
                                val intent = Intent()
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                // From API 26 the settings screen reads the package from the
                                // platform extra; older releases read the package name and uid
                                // extras instead.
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
                    // True when the channel is off, which consumes the release so the switch keeps
                    // its state. False when it is on, which lets the tap toggle the switch and
                    // reach its change listener.
                    return !isCurrentSwitchOn
                }
            }
        }
        return false
    }
}
