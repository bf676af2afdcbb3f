/*
 * Hosts a novel reader for one title and episode, which shows an EPUB reader view, a payment
 * fragment and a navigation overlay, and wires them to several view models. onCreate resolves the
 * episode from saved state or the launching intent and starts payment for it. It then launches
 * lifecycle-bound collectors for payment results, settings, theme, subscription, promotion and
 * event logs. onPause saves the reading position (CFI) and pauses the time recorder.
 * onSaveInstanceState stores the episode, theme and end-view flag that onCreate reads back, and
 * finish and onDestroy log the exit and stop timing.
 */
package com.gardarix.yonder.feature.viewer

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.webkit.WebViewCompat
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.account.eldelin.RendererPageChangeListener
import com.gardarix.yonder.feature.common.utils.longExtraOrNull
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.feature.payment.ui.PaymentFragment
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import com.gardarix.yonder.feature.titledetail.TitleDetailResultCallback
import com.gardarix.yonder.feature.viewer.endview.EndViewIndicator
import com.gardarix.yonder.feature.viewer.model.ViewerTheme
import com.gardarix.yonder.feature.viewer.viewmodel.CoachMarkViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.SubscriptionViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.SubscriptionViewModelFactory
import com.gardarix.yonder.feature.viewer.viewmodel.ToolbarViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEventLogViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerReadHistoryViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.paging.LogWriter
import app.viewer.position.ViewerPosition
import api.EPubReaderContentSettingDelegate
import kotlinx.coroutines.MainScope
import app.viewer.binding.EPubViewerBinding
import viewer.EndViewData

@AndroidEntryPoint
class NovelViewerActivity : InjectedActivity() {

    /**
     * The bundle keys and intent extra keys are separate constants, but two of them hold the same
     * text, so the saved episode and the intent episode share a name in different containers.
     */
    companion object {
        private const val MoveToEndView = "MoveToEndView"
        private const val defaultViewerSizeTheme = "defaultTheme"
        private const val KEY_EPISODE_ID = "episodeId"
        private const val EXTRA_EPISODE_ID = "episodeId"
        private const val EXTRA_TITLE_ID = "titleId"
        private const val ui_WEB_VIEW_PACKAGE = "WebViewPackage"
        private const val ui_WEB_VIEW_VERSION = "WebViewVersion"
    }

    /**
     * This is written to the saved state only when non-null, so onCreate falls back to
     * ViewerTheme.DEFAULT.style when no theme was set before recreation.
     */
    internal var viewerTheme: ViewerTheme? = null

    @Inject
    internal lateinit var logger: LogWriter

    @Inject
    internal lateinit var navigationHelper: StarterProvider

    @Inject
    internal lateinit var subscriptionViewModelFactory: SubscriptionViewModel.SubscriptionViewModelFactory

    @Inject
    internal lateinit var viewerTimeRecorder: ViewerTimeRecorder

    val viewerViewModel: ViewerViewModel by viewModels()

    internal val toolbarViewModel: ToolbarViewModel by viewModels()

    internal val viewerEndViewViewModel: ViewerEndViewViewModel by viewModels()

    internal val viewerReadHistoryViewModel: ViewerReadHistoryViewModel by viewModels()

    internal val paymentViewModel: PaymentViewModel by viewModels()

    internal val coachMarkViewModel: CoachMarkViewModel by viewModels()

    internal val viewerSettingViewModel: ViewerSettingViewModel by viewModels()

    internal val viewerEventLogViewModel: ViewerEventLogViewModel by viewModels()

    /**
     * The factory reads titleId, so the first access to this view model also resolves the lazy
     * titleId from the intent.
     */
    internal val subscriptionViewModel: SubscriptionViewModel by viewModels {
        SubscriptionViewModelFactory(subscriptionViewModelFactory, titleId)
    }

    /**
     * The layout is inflated with no parent, and setContentView in onCreate attaches its root. Any
     * access to the binding before then still inflates it.
     */
    internal val binding: EPubViewerBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_novel_viewer, null, false)
    }

    internal val contentSettingDelegate: EPubReaderContentSettingDelegate by lazy {
        binding.epubReaderView.contentSettingDelegate
    }

    internal var moveToEndView = false

    internal var viewStartTime: Long = 0L

    internal var lastEpisodeId = 0L

    /**
     * Both launchers are registered as field initializers, which meets the Activity Result API
     * rule that registration happen before the activity is STARTED.
     */
    internal val retryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TitleDetailResultCallback(this, 1)
    )

    internal val feedbackLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        androidx.compose.ui.graphics.colorspace.q_2(this, 1)
    )

    /**
     * The title comes from the intent extra first, then from the second path segment of the
     * intent's data URI, and falls back to 0. For example, path segments [a, 123, 456] give 123.
     */
    val titleId: Long by lazy {
        intent?.longExtraOrNull(EXTRA_TITLE_ID)
            ?: intent?.data?.pathSegments?.getOrNull(1)?.toLongOrNull()
            ?: 0L
    }

    /**
     * This reports 0 until the view model has a title and episode state, and a 0 saved here is
     * ignored on restore.
     */
    internal val currentEpisodeId: Long
        get() {
            return viewerViewModel.titleEpisodeState.value?.episodeId ?: 0L
        }

    internal val navController: NavController?
        get() = (binding.overlayContainer.getFragment<Fragment>() as? NavHostFragment)?.navController

    /**
     * The WebView attributes set in onCreate are cleared here, so later log entries from the
     * shared logger do not carry them.
     */
    override fun finish() {
        super.finish()
        logger.removeAttribute(ui_WEB_VIEW_PACKAGE)
        logger.removeAttribute(ui_WEB_VIEW_VERSION)
        // Read before the coroutine starts, since the reader view may no longer report a position
        // once the activity is torn down. progress is scaled by 100, so a progress of 0.42 logs
        // 42.
        val viewPercentage: Float? = binding.epubReaderView.contentSettingDelegate.getViewerPosition()?.let {
            it.progress * 100
        }

        // MainScope is used rather than lifecycleScope, so the log coroutine is not tied to this
        // activity's lifecycle after finish. Only the first emitted UI state is checked, and a
        // finish event is logged only when reading was not completed.
        MainScope().launch {
            viewerEndViewViewModel.eventLogUiState.firstOrNull()?.let { uiState ->
                if (!uiState.readCompleted) {
                    logEvent(FinishEventLogInit(this@NovelViewerActivity, viewPercentage))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView, so the inflated views pick up the restored
        // style.
        setTheme(
            savedInstanceState?.getInt(
                defaultViewerSizeTheme
            ) ?: ViewerTheme.DEFAULT.style
        )
        setContentView(binding.root)
        // FLAG_SECURE makes the system treat the window content as secure, which blocks
        // screenshots and display on non-secure screens.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.lifecycleOwner = this

        val epubReaderView = binding.epubReaderView

        // Page state observation runs in lifecycleScope for the activity's whole lifetime, not
        // only while STARTED.
        with(epubReaderView.contentSettingDelegate) {
            setClickListener(
                RendererPageChangeListener(
                this@NovelViewerActivity, 7
                )
            )
            lifecycleScope.launch {
                observePageStates(this@with, this@NovelViewerActivity)
            }
        }
        epubReaderView.contentSettingDelegate.attachEndIndicator(
            EndViewIndicator(
                context = this,
                onComplete = InitEpubReaderEndIndicatorCallback(epubReaderView, this)
            )
        )

        with(binding.gestureDetectorView) {
            onTouchEventPassThrough = EpubReaderTouchListener(this@NovelViewerActivity)
            onScroll = EpubReaderBackHandler(this@NovelViewerActivity)
        }

        // On recreation the fragment manager restores the existing payment fragment, so showing it
        // only on a fresh start avoids adding a second copy.
        if (savedInstanceState == null) {
            PaymentFragment.Launcher.show(supportFragmentManager)
        }

        (savedInstanceState?.getLong(KEY_EPISODE_ID)?.takeIf { it != 0L }
            ?: intent?.longExtraOrNull(EXTRA_EPISODE_ID)
            ?: intent?.data?.pathSegments?.getOrNull(2)?.toLongOrNull()
            ?: 0L).run {
                // The episode comes from a non-zero saved value, then the intent extra, then the
                // third path segment, and otherwise 0. With path segments [a, 123, 456] and no
                // saved state or extra, payment starts for episode 456. A result of 0 is handed to
                // PerformPaymentWithValidEpisodeId instead of starting payment directly.
                if (this == 0L) {
                    lifecycleScope.launch { PerformPaymentWithValidEpisodeId(this@NovelViewerActivity)(this) }
                } else {
                    this@NovelViewerActivity.paymentEpisode(this)
                }
            }

        // This is restored from the last-page flag written in onSaveInstanceState, and is false on
        // a fresh start.
        moveToEndView = savedInstanceState?.getBoolean(MoveToEndView) ?: false

        lifecycleScope.launch { collectEvent() }

        lifecycleScope.launch { collectPaymentResult(this@NovelViewerActivity, Lifecycle.State.STARTED, this@NovelViewerActivity) }

        lifecycleScope.launch { collectPaymentFailDialogResponse(this@NovelViewerActivity, Lifecycle.State.STARTED, this@NovelViewerActivity) }

        lifecycleScope.launch { showCoachMarkNecessary() }

        lifecycleScope.launch { collectEPubFile() }

        // The observers below take Lifecycle.State.STARTED, and observeEventsBlock is run through
        // repeatOnLifecycle(STARTED). That collector is cancelled on stop and restarted on each
        // start.
        lifecycleScope.launch { observeSettingsOnLifecycle(Lifecycle.State.STARTED, this@NovelViewerActivity) }
        lifecycleScope.launch { observeThemeOnLifecycle(Lifecycle.State.STARTED, this@NovelViewerActivity) }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { observeEventsBlock(this@NovelViewerActivity) } }

        lifecycleScope.launch { repeatSubscriptionState(this@NovelViewerActivity, Lifecycle.State.STARTED, this@NovelViewerActivity) }
        lifecycleScope.launch { repeatSubscriptionFeedback(this@NovelViewerActivity, Lifecycle.State.STARTED, this@NovelViewerActivity) }

        lifecycleScope.launch { observePromotionOnLifecycle(Lifecycle.State.STARTED, this@NovelViewerActivity) }

        lifecycleScope.launch { NovelViewerActivityEventLogLauncher(this@NovelViewerActivity, Lifecycle.State.STARTED, this@NovelViewerActivity).subscribe() }

        // The current WebView package name and version are attached to the logger for the
        // activity's lifetime, and finish removes them again. Nothing is set when no WebView
        // package is reported.
        WebViewCompat.getCurrentWebViewPackage(this)?.apply {
            logger.setAttribute(ui_WEB_VIEW_PACKAGE, packageName)
            logger.setAttribute(ui_WEB_VIEW_VERSION, versionName)
        }

        // The settings-close logging is registered only when the overlay container holds a
        // NavHostFragment at this point.
        navController?.let { nonNullNavController ->
            lifecycle.addObserver(SettingsClosedDetector(nonNullNavController, SettingsExitNavigationListener {
                lifecycleScope.launch { logClosingSettingEvent(this@NovelViewerActivity) }
            }))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy has already run and lifecycleScope is cancelled on destroy, so stop is
        // launched in a separate MainScope.
        MainScope().launch { viewerTimeRecorder.stop() }
    }

    // Volume keys turn pages while the setting is on.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When this flag is off, every key goes to the default handling. When it is on, volume up
        // and down are consumed and return true, so the system volume does not change.
        if (!viewerSettingViewModel.displayStatusBar.value) return super.onKeyDown(keyCode, event)

        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> contentSettingDelegate.movePreviousPage().let { true }
            KeyEvent.KEYCODE_VOLUME_DOWN -> contentSettingDelegate.moveNextPage().let { true }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving the position and pausing the recorder run as two independent coroutines, so
        // neither waits for the other.
        lifecycleScope.launch {
            saveCurrentCfi()
        }
        lifecycleScope.launch { viewerTimeRecorder.onPause() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent does not reload this viewer: any deep link is handed to handleDeepLink, and
        // the activity finishes either way.
        intent.data?.let {
            handleDeepLink(it, false)
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores 0 when there is no episode state, and onCreate treats 0 as absent.
        outState.putLong(KEY_EPISODE_ID, currentEpisodeId)
        viewerTheme?.let { outState.putInt(defaultViewerSizeTheme, it.style) }
        // Stores whether the last page is showing, so a restore can return to the end view; false
        // when there is no position.
        outState.putBoolean(MoveToEndView, binding.epubReaderView.contentSettingDelegate.getViewerPosition()?.isLastPageShowing ?: false)
    }

    /**
     * Payment runs for the resolved titleId together with the given episode. The call is made in
     * lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    internal fun paymentEpisode(episodeId: Long) {
        lifecycleScope.launch {
            paymentViewModel.start(
                titleId = titleId,
                currentEpisodeId = episodeId
            )
        }
    }

    /**
     * Nothing is saved when the reader has no position or when no usable end-view data arrives.
     */
    internal suspend fun saveCurrentCfi() {
        val currentCfiSafe: ViewerPosition = binding.epubReaderView.contentSettingDelegate.getViewerPosition() ?: return
        // This suspends until endViewInfo emits a Success or an Error. A Success yields its data
        // cast to EndViewData, while an Error yields data only when it is an ErrorWithFailData
        // carrying EndViewData. A null result returns without saving.
        val endViewData = viewerEndViewViewModel.endViewInfo.firstOrNull { result ->
            result is DataResult.Success<*> || result is DataResult.Error
        }?.let { result ->
            when (result) {
                is DataResult.Success<*> -> result.data as EndViewData?
                is DataResult.Error -> (result as? DataResult.ErrorWithFailData<*>)?.data as? EndViewData
                else -> null
            }
        } ?: return
        // Reading is recorded as completed exactly when the last page is showing, and the same
        // position supplies the saved CFI.
        viewerReadHistoryViewModel.saveCurrentCfi(
            titleId = titleId,
            episodeId = currentEpisodeId,
            endViewData = endViewData,
            readCompleted = currentCfiSafe.isLastPageShowing,
            cfi = currentCfiSafe.cfi
        )
    }
}
