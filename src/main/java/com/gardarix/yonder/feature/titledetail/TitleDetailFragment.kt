/*
 * Shows one title's detail screen: it binds the data-binding layout, adds the episode list as a
 * child fragment, draws the content edge to edge under the system bars and fades the toolbar in as
 * the page scrolls. Click listeners and flow collectors are small handler objects built with this
 * fragment, so they reach its internal fields (binding, activity-scoped view models, lazy APNG
 * badges, login launchers) directly. onViewCreated must assign binding before the init steps and
 * observers run, because each of them reads it. The view model factories are built with titleId
 * from the navigation arguments, and most collection runs through launchAndRepeatWithViewLifecycle
 * on the view lifecycle.
 */
package com.gardarix.yonder.feature.titledetail

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getOrNull
import com.gardarix.yonder.domain.model.getOrThrow
import com.gardarix.yonder.domain.usecase.permission.ProcessNotificationPermissionUseCase
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.extension.launchAndRepeatWithViewLifecycle
import com.gardarix.yonder.feature.common.extension.onThrottleClicked as setOnSingleClickListener
import com.gardarix.yonder.feature.common.uistate.AnimatedPromotionBadge
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.domain.model.errorOrNull
import com.gardarix.yonder.feature.common.utils.showConfirmDialog as showDialog
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import titledetail.databinding.TitleDetailBinding as FragmentTitleDetailBinding
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailEventLogViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailListViewModelFactory
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailViewModel
import com.gardarix.yonder.feature.titledetail.viewmodel.TitleDetailViewModelFactory
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import titledetail.genre.TitleDetailGenreAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.gardarix.yonder.feature.common.R.color as commonColorR
import com.gardarix.yonder.feature.common.R.string as commonStringR

@AndroidEntryPoint
class TitleDetailFragment : TitleDetailFragmentBase(
    R.layout.fragment_title_detail,
) {

    private val navArgs by navArgs<TitleDetailFragmentArgs>()
    /**
     * Read lazily from the navigation arguments on first use and then fixed; a value of 0 makes
     * onViewCreated show the invalid-title dialog.
     */
    internal val titleId: Long by lazy { navArgs.titleId }
    internal var binding: FragmentTitleDetailBinding by autoCleared()
    /**
     * onPause sets this back to 0 every time the fragment pauses.
     */
    internal var resumeTimestamp = 0L

    @Inject
    lateinit var titleDetailViewModelFactory: TitleDetailViewModel.TitleDetailViewModelFactory
    /**
     * Activity-scoped, so other fragments in the same activity get this same instance; the factory
     * with titleId is used only when the activity holds no instance yet.
     */
    internal val titleDetailViewModel by activityViewModels<TitleDetailViewModel> {
        TitleDetailViewModelFactory(titleDetailViewModelFactory, titleId)
    }

    @Inject
    lateinit var titleDetailListViewModelFactory: TitleDetailListViewModel.TitleDetailListViewModelFactory
    private val listViewModel by activityViewModels<TitleDetailListViewModel> {
        TitleDetailListViewModelFactory(titleDetailListViewModelFactory, titleId)
    }

    internal val paymentViewModel by activityViewModels<PaymentViewModel>()
    /**
     * Unlike the other view models this one is scoped to the fragment, so each new fragment
     * instance gets its own.
     */
    internal val eventLogViewModel by viewModels<TitleDetailEventLogViewModel>()

    /**
     * Lazy, so it captures titleDetailInfoUiState's value at first access and keeps it; later
     * emissions of that state do not change it.
     */
    internal val latestTitleDetailUiState by lazy { titleDetailViewModel.titleDetailInfoUiState.value.getOrNull() }

    @Inject
    lateinit var activityNavigation: StarterProvider

    /**
     * Each badge drawable is built on first use with requireContext, so it must first be touched
     * while the fragment is attached; the subscribe badge keeps the library's default loop limit,
     * while the other three set their own.
     */
    internal val subscribeAPNGDrawable by lazy {
        APNGDrawable(ResourceStreamLoader(requireContext(), AnimatedPromotionBadge.SUBSCRIBE.resId))
    }
    internal val giftBoxAPNGDrawable by lazy {
        APNGDrawable(ResourceStreamLoader(requireContext(), AnimatedPromotionBadge.GIFT_BOX.resId))
            .apply { setLoopLimit(-1) }
    }
    internal val countdownDealAPNGDrawable by lazy {
        APNGDrawable(ResourceStreamLoader(requireContext(), AnimatedPromotionBadge.COUNTDOWN_DEAL.resId))
            .apply { setLoopLimit(5) }
    }
    internal val dailyUnlockAPNGDrawable by lazy {
        APNGDrawable(ResourceStreamLoader(requireContext(), AnimatedPromotionBadge.DAILY_UNLOCK.resId))
            .apply { setLoopLimit(5) }
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; the callback ignores the result, so joinGiftBoxAfterLogin
     * runs whatever the login screen returned.
     */
    internal val giftBoxLoginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        titleDetailViewModel.joinGiftBoxAfterLogin()
    }

    /**
     * Same pattern as the gift box launcher: toggleSubscriptionAfterLogin runs on any result,
     * including a cancelled login.
     */
    internal val subscriptionLoginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        titleDetailViewModel.toggleSubscriptionAfterLogin()
    }

    @Inject
    lateinit var processNotificationPermissionUseCase: ProcessNotificationPermissionUseCase

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from other screens, so the subscription state is
        // refreshed each time the fragment is started.
        titleDetailViewModel.onUpdatedSubscriptionTitlesState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog is only shown here; the setup below still runs, and the dialog's close button
        // finishes the activity.
        if (titleId == 0L) {
            showInvalidTitleDialog()
        }

        // bind attaches to the view already inflated from the layout; the !! throws if that view
        // carries no data binding.
        binding = DataBindingUtil.bind<FragmentTitleDetailBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        // Starts in the loading state until paymentViewModel.isLoading emits in observeUiState.
        binding.setLoading(true)

        // On recreation the fragment manager restores the child itself, so adding only when there
        // is no saved state keeps a second episode list out of the container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add<TitleDetailEpisodeListFragment>(
                    R.id.title_detail_list_container,
                    args = bundleOf("titleId" to titleId),
                )
            }
        }

        // Content now draws behind the status and navigation bars, which is why the insets
        // listener below pads the toolbar by the top inset.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        WindowInsetsControllerCompat(requireActivity().window, binding.root)
            .show(WindowInsetsCompat.Type.systemBars())

        initToolbar()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbarBinding.root.updatePadding(top = systemBarInsets.top)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        initContentsListRecyclerView()
        initOnClickListener()
        observeUiState()
    }

    override fun onPause() {
        super.onPause()
        resumeTimestamp = 0L
    }

    override fun onResume() {
        super.onResume()

        // Launched in the view's scope on each resume and suspended until the first success state,
        // so one resume event is logged per resume, and none if the view is destroyed before data
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            val uiState = titleDetailViewModel.titleDetailInfoUiState.filterIsSuccess().first().getOrThrow()
            requireContext().logEvent(OnResumeEventLogger(uiState))
        }
    }

    private fun showInvalidTitleDialog() {
        // Records, through logFragmentState, the argument and the host activity's intent that
        // produced the 0 id.
        val arguments = Bundle().apply { putLong("titleId", navArgs.titleId) }
        logFragmentState(
            methodName = "showInvalidTitleDialog",
            arguments = arguments,
            intent = activity?.intent,
        )
        // The safe calls on context and activity skip the dialog and the finish when the fragment
        // is detached.
        context?.showDialog(
            title = getString(commonStringR.payment_dialog_service_suspend),
            buttonText = getString(commonStringR.common_close),
            onClickButton = { activity?.finish() },
        )
    }

    internal fun showApiErrorDialog() {
        context?.showDialog(
            title = getString(commonStringR.api_error_title),
            description = getString(commonStringR.api_error_description),
            buttonText = getString(commonStringR.common_close),
        )
    }

    /**
     * Asks the view model to load the title again, so one retry button restores the whole screen.
     */
    private fun reload() {
        // Same call onStart makes on every start.
        val viewModel = titleDetailViewModel
        viewModel.onUpdatedSubscriptionTitlesState()
    }

    private fun initToolbar() {
        with(binding.toolbarBinding) {
            // Title, divider and toolbar background start fully transparent and are faded in only
            // by the scroll listener below.
            titleText.alpha = 0f
            binding.divider.alpha = 0f
            toolbar.background = ColorDrawable(ContextCompat.getColor(requireContext(), commonColorR.B_09))
            toolbar.background?.alpha = 0
            binding.scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    val progress = calculateProgress(scrollY.toFloat(), 0, toolbar.height)
                    toolbar.background?.alpha = (progress * 255).toInt()
                    titleText.alpha = progress
                    binding.divider.alpha = progress
                },
            )
            toolbar.setNavigationIcon(R.drawable.ic_backarrow_default)
            // Both directions use 120 ms and the same easing curve, so the action container
            // resizes smoothly when its children appear or disappear.
            actionContainer.layoutTransition.apply {
                setDuration(LayoutTransition.CHANGE_APPEARING, 120L)
                setDuration(LayoutTransition.CHANGE_DISAPPEARING, 120L)
                setInterpolator(LayoutTransition.CHANGE_APPEARING, PathInterpolatorCompat.create(0.15f, 0f, 0.2f, 1f))
                setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, PathInterpolatorCompat.create(0.15f, 0f, 0.2f, 1f))
            }
        }
    }

    private fun initContentsListRecyclerView() {
        // The genre adapter's clicks go to a handler that receives this fragment.
        binding.titleInfoBinding.listView.adapter =
            TitleDetailGenreAdapter(SubGenreClickHandler(this))
    }

    private fun initOnClickListener() {
        // Passed as a function reference; deviceBackClick takes an unused View only to match the
        // click listener signature.
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(::deviceBackClick)
        // Each click builds a new handler with this fragment and invokes it with the clicked view,
        // so no handler instance outlives a single click.
        binding.toolbarBinding.actionContainer.setOnSingleClickListener {
            SubscriptionClickHandler(this)(it)
        }
        binding.toolbarBinding.shareImage.setOnSingleClickListener {
            ShareClickListener(this)(it)
        }
        binding.shareTooltip.setOnSingleClickListener {
            ShareTooltipDismissListener(this)(it)
        }
        binding.titleInfoBinding.descriptionText.setOnSingleClickListener {
            NoticeClickListener(this)(it)
        }
        binding.titleInfoBinding.subscribeLayout.setOnSingleClickListener {
            NoticeDescriptionClickListener(this)(it)
        }
        binding.container.setOnSingleClickListener {
            StartReadClickListener(this)(it)
        }
        binding.titleInfoBinding.authorText.setOnSingleClickListener {
            CommentClickListener(this)(it)
        }
        binding.coverImage.setOnSingleClickListener {
            GiftBoxClickHandler(this)(it)
        }
        // The header and footer primary buttons both retry through reload.
        binding.includedHeader.primaryButton.setOnSingleClickListener {
            reload()
        }
        binding.includedFooter.primaryButton.setOnSingleClickListener {
            reload()
        }
        binding.includedFooter.secondaryButton.setOnSingleClickListener {
            OpenLibraryClickHandler(this)(it)
        }
    }

    private fun observeUiState() {
        // No replay buffer, so an emission reaches only collectors already subscribed at that
        // moment.
        val resumeEvent = MutableSharedFlow<Unit>()
        // launchWhenResumed runs this block once per view, when it first reaches RESUMED, so
        // resumeEvent emits a single time.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            resumeEvent.emit(Unit)
        }
        launchAndRepeatWithViewLifecycle {
            // Each ui state is handed to the binding as its listener, so layout expressions always
            // see the latest one.
            titleDetailViewModel.uiState.collect { binding.setListener(it) }
        }
        launchAndRepeatWithViewLifecycle {
            titleDetailViewModel.titleDetailInfoUiState.collect(UiStateCollector(this@TitleDetailFragment))
        }
        launchAndRepeatWithViewLifecycle {
            // Drives the loading overlay from payment state, replacing the initial true set in
            // onViewCreated.
            paymentViewModel.isLoading.collect { binding.setLoading(it) }
        }
        launchAndRepeatWithViewLifecycle {
            titleDetailViewModel.subscriptionResult.collect(SubscriptionCollector(this@TitleDetailFragment))
        }
        launchAndRepeatWithViewLifecycle {
            // The subscribe badge goes on the toolbar cover image only on the resume event, not on
            // data emissions.
            resumeEvent.collect {
                binding.toolbarBinding.coverImage.setImageDrawable(subscribeAPNGDrawable)
            }
        }
        launchAndRepeatWithViewLifecycle {
            // Sets the same gift box drawable on every emission of titleDetailInfo; the emitted
            // value itself is not used.
            titleDetailViewModel.titleDetailInfo.collect {
                binding.coverImage.setImageDrawable(giftBoxAPNGDrawable)
            }
        }
        launchAndRepeatWithViewLifecycle {
            titleDetailViewModel.titleDetailInfo.collect {
                // Like the gift box collector, every titleDetailInfo emission resets the rating
                // icon to the countdown badge.
                binding.titleInfoBinding.ratingIcon.setImageDrawable(countdownDealAPNGDrawable)
            }
        }
        launchAndRepeatWithViewLifecycle {
            resumeEvent.collect {
                binding.titleInfoBinding.shareIcon.setImageDrawable(dailyUnlockAPNGDrawable)
            }
        }
        // A tap on the daily unlock row asks for its info dialog.
        launchAndRepeatWithViewLifecycle {
            titleDetailViewModel.dailyUnlockInfoEvents.collect { showDailyUnlockInfo(it) }
        }
        launchAndRepeatWithViewLifecycle {
            // Gift box join events, including those that follow giftBoxLoginLauncher's callback,
            // are turned into dialogs by GiftBoxDialogCollector.
            titleDetailViewModel.giftBoxJoinEvents.collect(GiftBoxDialogCollector(this@TitleDetailFragment))
        }
        launchAndRepeatWithViewLifecycle { showTooltipTemporarily() }
        // The subscription and promotion mission snackbars queue here and show one at a time.
        val snackBarSharedFlow = MutableSharedFlow<BaseTransientBottomBar<*>?>()
        launchAndRepeatWithViewLifecycle { observeSnackBarDismissals(snackBarSharedFlow) }
        // These two are launched once per view instead of through launchAndRepeatWithViewLifecycle
        // and receive Lifecycle.State.STARTED to apply themselves; both share snackBarSharedFlow
        // with the dismissal observer above.
        viewLifecycleOwner.lifecycleScope.launch { launchErrorStates(Lifecycle.State.STARTED, snackBarSharedFlow) }
        viewLifecycleOwner.lifecycleScope.launch {
            SnackbarLifecycleCollector(this@TitleDetailFragment, Lifecycle.State.STARTED, this@TitleDetailFragment, snackBarSharedFlow).collect()
        }
    }

    // Position of value between start and end, clamped to 0..1.
    private fun calculateProgress(value: Float, start: Int, end: Int): Float =
        Math.max(Math.min((value - start) / (end - start), 1.0f), 0.0f)

    private fun deviceBackClick(view: View) {
        // Routes the toolbar's navigation icon through the activity's back handling, the same as
        // the device back key.
        activity?.onBackPressed()
    }
}
