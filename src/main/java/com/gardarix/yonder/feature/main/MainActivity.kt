/*
 * Hosts the main screen: a bottom navigation bar bound to a navigation graph in one nav host
 * fragment, plus handling of deep links, notification and phone-state permission prompts, and a
 * two-press exit. onCreate stops the first frame from drawing until a coroutine has waited up to
 * five seconds for the view model's start state, installed the graph and listeners, and set
 * initialNavReady. The start state, when loaded, decides whether the notification permission is
 * requested and which deep link opens. onNewIntent sends later links through the same nav
 * controller.
 */
package com.gardarix.yonder.feature.main

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.model.getErrorOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.uistate.FontWeight
import com.gardarix.yonder.feature.common.utils.openDeepLink
import com.gardarix.yonder.feature.common.utils.suspendShowCommonDialog
import com.gardarix.yonder.feature.explore.ExploreIds
import com.gardarix.yonder.feature.home.HomeIds
import com.gardarix.yonder.feature.library.LibraryViewIds
import com.gardarix.yonder.feature.main.viewmodel.MainViewModel
import com.gardarix.yonder.feature.payment.ui.PaymentFragment
import com.gardarix.yonder.feature.rewards.RewardsIds
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import app.main2.MainScreenBinding
import deeplink.navigateToDeepLink
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import permission.hasReadPhoneStatePermission
import reselect.TabReselectEvent
import timber.log.Timber

class MainActivity : MainActivityBase() {

    // Retaining ViewModel instance between configuration changes.
    private val viewModelDelegate: MainViewModel by viewModels()

    private lateinit var binding: MainScreenBinding

    /**
     * True for HOME_EXIT_TIME after a back press at the graph root; a second press inside that
     * window finishes the activity.
     */
    private var backPressPending: Boolean = false
    /**
     * Gates the pre-draw listener; set by the new_task_created extra on a fresh start or by
     * hideSplash once navigation is installed.
     */
    private var initialNavReady = false

    @Inject
    lateinit var activityNavigation: StarterProvider

    override fun onBackPressed() {
        val controller = findNavController(R.id.nav_host_fragment_activity_main)
        // Pops only when an earlier entry exists; at the root, control falls through to the exit
        // logic.
        if (controller.previousBackStackEntry != null && controller.popBackStack()) return

        if (backPressPending) {
            finish()
        } else {
            // Runs in lifecycleScope, so the reset after 1500 ms is cancelled along with the
            // activity.
            lifecycleScope.launch {
                backPressPending = true
                Toast.makeText(
                    this@MainActivity,
                    StringResources.home_exit_message,
                    Toast.LENGTH_SHORT,
                ).show()

                delay(Companion.HOME_EXIT_TIME)
                backPressPending = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.data?.let {
            // Uses exact Uri equality with the notice scheme, so a link with extra path or query
            // does not match and opens no announcement page here.
            if (it == Uri.parse(getString(StringResources.scheme_notice_detail))) {
                (activityNavigation as ActivityStarter).openWebView(getString(StringResources.url_zendesk_announcement))
            }
        }
        binding = DataBindingUtil.setContentView<MainScreenBinding>(this, MainLayoutIds.activity_main).apply {
            // Holds back drawing until the navigation setup has finished.
            root.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    // Returning false cancels this draw pass; the listener removes itself once the
                    // flag is true, so later frames skip the check.
                    override fun onPreDraw(): Boolean =
                        if (initialNavReady) {
                            binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                            true
                        } else {
                            false
                        }
                },
            )
        }

        // Only on first creation; a recreated activity keeps the flag false until hideSplash runs
        // at the end of the coroutine.
        if (savedInstanceState == null) {
            initialNavReady = getIntent().getBooleanExtra(
                "new_task_created",
                false,
            )
        }

        // Captured outside the coroutine so a restored instance skips the start state and does not
        // replay the launch deep link or permission request.
        val useAppStartState = savedInstanceState == null

        lifecycleScope.launch {
            val appStartState =
                if (useAppStartState && intent.data != null) {
                    // Waits for the first non-Loading emission, logging any error it carries; a
                    // timeout after 5000 ms or another failure is caught and yields null, so
                    // navigation setup still proceeds.
                    runCatching {
                        withTimeout(5000L) {
                            getViewModel().stateFlow
                                .filter { it !is DataResult.Loading }
                                .first()
                                .apply { getErrorOrNull()?.let { Timber.e(it) } }
                                .getDataOrNull()
                        }
                    }
                        .onFailure {
                            Timber.e(it, "appStartState")
                        }
                        .getOrNull()
                } else {
                    null
                }

            // A null tint list leaves the menu icons in their own colours.
            binding.navView.itemIconTintList = null
            val navController = findNavController(R.id.nav_host_fragment_activity_main).apply {
                val inflater = navInflater
                // The graph is set only here, after the start-state wait, which is why drawing is
                // held back until then.
                val navGraph = inflater.inflate(MainNavigationIds.main_navigation)

                graph = navGraph
            }

            binding.navView.setupWithNavController(navController)

            navController.addOnDestinationChangedListener { _, destination, _ ->
                val id = destination.id
                // The bar is shown only on these five top-level destinations and hidden everywhere
                // else.
                binding.navView.visibility =
                    if (id == HomeIds.home_fragment ||
                        id == HomeIds.home_front_banner_fragment ||
                        id == ExploreIds.genres_fragment ||
                        id == RewardsIds.rewards_fragment ||
                        id == LibraryViewIds.navigation_library
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            appStartState?.apply {
                // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so older devices skip the
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isNotificationPermissionCheckNeeded) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

                deepLink?.apply {
                    // If the nav controller cannot resolve the link, it is opened through the
                    // activity-level openDeepLink helper instead.
                    if (!findNavController(R.id.nav_host_fragment_activity_main).navigateToDeepLink(Uri.parse(this))) {
                        this@MainActivity.openDeepLink(this)
                    }
                }
            }

            // Set after setupWithNavController, so it replaces the listener installed there; it
            // logs a click event and then navigates itself. For example, the title "Home" logs
            // "bottom_tab_home_click".
            binding.navView.setOnItemSelectedListener { item ->
                logEvent {
                    event {
                        setName {
                            "bottom_tab_${item.title.toString().lowercase()}_click"
                        }
                    }
                    addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
                }
                item.onNavDestinationSelected(navController)
            }
            // Reselecting a tab emits to the TabReselectEvent of the nav host's current primary
            // fragment; tryEmit does not suspend.
            binding.navView.setOnItemReselectedListener {
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                    ?.childFragmentManager
                    ?.primaryNavigationFragment
                    ?.let { TabReselectEvent.from(it).events.tryEmit(Unit) }
            }

            requestReadPhoneStatePermission()
            // Runs last, so the first frame draws only once the graph and listeners are in place.
            hideSplash()
        }

        // Runs synchronously in onCreate, before the navigation coroutine finishes.
        PaymentFragment.Launcher.show(supportFragmentManager)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Failures are logged rather than thrown. takeIf keeps the uri when the notice page opens
        // or navigateToDeepLink succeeds; otherwise, or when there is no data, handleDeepLink gets
        // the whole intent.
        runCatching {
            val controller = findNavController(R.id.nav_host_fragment_activity_main)
            intent?.data
                ?.takeIf {
                    if (it == Uri.parse(getString(StringResources.scheme_notice_detail))) {
                        (activityNavigation as ActivityStarter).openWebView(getString(StringResources.url_zendesk_announcement))
                        true
                    } else {
                        controller.navigateToDeepLink(it)
                    }
                }
                ?: controller.handleDeepLink(intent)
        }.onFailure {
            Timber.e(it)
        }
    }

    fun getViewModel(): MainViewModel = viewModelDelegate

    private fun hideSplash() {
        initialNavReady = true
    }

    private suspend fun requestReadPhoneStatePermission() {
        // withResumed waits for the RESUMED state, and the actual work is launched as a separate
        // coroutine from inside it.
        withResumed {
            lifecycleScope.launch {
                // An empty flow yields null and ends the request; a true value means the prompt
                // was already shown once.
                val isRequested = getViewModel().isReadPhoneStatePermissionRequested.firstOrNull() ?: return@launch
                if (isRequested) return@launch
                if (hasReadPhoneStatePermission()) return@launch

                // The notice dialog suspends until it is dismissed, and only then is the system
                // permission prompt launched; its result callback is empty.
                showPermissionRequiredNoticeDialog()
                activityResultRegistry
                    .register(MainActivity::class.java.name, ActivityResultContracts.RequestPermission()) {}
                    .launch(Manifest.permission.READ_PHONE_STATE)
                // Recorded whether or not the user grants the permission, so later launches skip
                // the prompt.
                getViewModel().onReadPhoneStatePermissionRequested()
            }
        }
    }

    private suspend fun showPermissionRequiredNoticeDialog() {
        suspendShowCommonDialog(
            title = getString(StringResources.home_permission_required_noti_title),
            description = getString(StringResources.home_permission_required_noti_description),
            descriptionPadding = Rect(0, 27, 0, 0),
            descriptionWeight = FontWeight.MEDIUM,
            startButtonText = getString(StringResources.home_permission_required_noti_next),
            onClickStartButton = { DialogState.Positive(Unit) },
        )
    }

    /**
     * Registered during construction, before the activity starts. On denial it opens this
     * package's app-details settings screen.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it.not()) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }

    companion object {
        /**
         * Length in milliseconds of the second-press exit window.
         */
        private const val HOME_EXIT_TIME = 1500L
    }
}
