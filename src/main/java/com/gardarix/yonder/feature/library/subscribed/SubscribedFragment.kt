/*
 * Shows the user's subscribed titles as a paged list, with a load-state footer, swipe-to-refresh,
 * and buttons for sort, edit, login, retry and navigation. The adapter's refresh load state is
 * turned into a ViewState and pushed into SubscribedViewModel, whose uiStateFlow is written back
 * into the binding by a collector. Events from the view model come back through handleEvent, which
 * finds the item by title id in the adapter's current snapshot and calls the view model again with
 * that id and its position. The binding is assigned first in onViewCreated, because every
 * collector started after it reads the binding.
 */
package com.gardarix.yonder.feature.library.subscribed

import libraryadapter.SubscribedEditAdapter
import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.permission.ProcessNotificationPermissionUseCase
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.analytics.logTitleEvent
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showError
import com.gardarix.yonder.feature.common.utils.showSnackBar
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.rv.FooterItemDecoration
import com.gardarix.yonder.feature.common.view.rv.RecyclerViewUtil
import com.gardarix.yonder.feature.library.LibraryViewModel
import com.gardarix.yonder.feature.library.R
import app.library.binding.SubscribedBinding as FragmentSubscribedBinding
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import feature.library.item.LoadMoreAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation
import app.notification.model.NotificationPreference

@AndroidEntryPoint
public class SubscribedFragment : SubscribedFragmentBase(R.layout.fragment_subscribed) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var moveToTopNavigation: MoveToTopNavigation

    /**
     * Invoked on Android 13 and later before an alarm is switched on, when notification permission
     * is still denied.
     */
    @Inject
    lateinit var processNotificationPermissionUseCase: ProcessNotificationPermissionUseCase

    /**
     * Assigned in onViewCreated; all the collectors and click handlers below read it.
     */
    var binding: FragmentSubscribedBinding by autoCleared()
    val libraryViewModel by activityViewModels<LibraryViewModel>()
    internal val subscribedViewModel by viewModels<SubscribedViewModel>()
    /**
     * The listener maps only the refresh state. After a successful refresh with 0 items the view
     * model gets ShownState, and with 1 or more items it gets HiddenState. A failed refresh gives
     * CollapsedState and also shows the error. Loading is ignored here, because collectLoadState
     * drives the spinner.
     */
    val subscribedTitleAdapter = SubscribedEditAdapter().apply {
        addLoadStateListener { loadState ->
            when (val state = loadState.refresh) {
                is LoadState.NotLoading -> {
                    val uiState = if (itemCount > 0) ViewState.HiddenState.instance else ViewState.ShownState.instance
                    subscribedViewModel.setUiState(uiState)
                }

                is LoadState.Error -> {
                    subscribedViewModel.setUiState(ViewState.CollapsedState.instance)
                    showError(state.error)
                }

                LoadState.Loading -> Unit
            }
        }
    }

    /**
     * This is the adapter given to the RecyclerView. The title rows come first and the
     * LoadMoreAdapter footer follows them, so adapter position 0 is the first title.
     */
    private val concatAdapter = subscribedTitleAdapter.withLoadStateFooter(
        LoadMoreAdapter(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSubscribedBinding.bind(view)

        // initBinding runs only once the view lifecycle reaches STARTED, not straight away.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            initBinding()
        }

        binding.textViewSortType.onThrottleClicked(SortMenuClickListener(this))

        binding.emptyStateLayout.primaryButton.onThrottleClicked(HomeNavigationClickListener(this))
        // navigator is cast to ActivityStarter here; any other StarterProvider
        // implementation throws ClassCastException.
        binding.loginStateLayout.primaryButton.onThrottleClicked { (navigator as ActivityStarter).openLogin(null) }
        // retry repeats the load that failed and does not reload from the start.
        binding.networkErrorLayout.primaryButton.onThrottleClicked { subscribedTitleAdapter.retry() }
        binding.networkErrorLayout.secondaryButton.onThrottleClicked(DownloadTabClickListener(this))
        binding.textViewEdit.onThrottleClicked(EditClickListener(this))

        binding.recyclerView.apply {
            setAdapter(concatAdapter)
            // With no animator, the notifyItemChanged call in handleEvent redraws the row without
            // a change animation.
            itemAnimator = null
            addItemDecoration(FooterItemDecoration())
            RecyclerViewUtil.setParentTouchAngleThreshold(this)
        }

        // refresh reloads from the first page. The spinner is turned off again by collectLoadState
        // once refresh stops loading.
        binding.swipeRefreshLayout.setOnRefreshListener { subscribedTitleAdapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner is updated only while the view is RESUMED; the UI state and move-to-top
            // collectors use STARTED.
            collectLoadState(Lifecycle.State.RESUMED)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectUiState(Lifecycle.State.STARTED)
        }

        // A UiStateRepeatBlock is built with this fragment and STARTED, then called at once with
        // the launched coroutine's scope.
        viewLifecycleOwner.lifecycleScope.launch { UiStateRepeatBlock(this@SubscribedFragment, Lifecycle.State.STARTED, this@SubscribedFragment)(this) }

        // Set up event handling from ViewModel to UI
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector is not wrapped in repeatOnLifecycle, so events are handled for as
            // long as the view's lifecycle scope lives, including while the fragment is stopped.
            subscribedViewModel.events.collect { event ->
                handleEvent(event)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeMoveToTop(Lifecycle.State.STARTED)
        }

        logScreenViewWhenResumed(
            eventName = "library_subscribed",
            receivers = EventReceiverGroups.receiversWithBrazeEvent,
        )
    }

    private fun initBinding() {
        // Setting the lifecycle owner lets the layout's bindings observe data for the view's
        // lifecycle; viewModel is what the layout expressions read.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = subscribedViewModel
    }

    private suspend fun collectLoadState(minActiveState: Lifecycle.State) {
        // repeatOnLifecycle cancels the collection when the view drops below minActiveState and
        // starts it again when the state is reached once more.
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            subscribedTitleAdapter.loadStateFlow.collect { loadStates ->
                binding.swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
    }

    private suspend fun collectUiState(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            subscribedViewModel.uiStateFlow.collect { uiState ->
                binding.uiState = uiState
            }
        }
    }

    private suspend fun observeMoveToTop(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            moveToTopNavigation.moveToTopEvent.collect {
                // Position 0 of the concat adapter is the first title row, because the footer
                // comes after the titles.
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private suspend fun handleEvent(event: SubscribedEvent) {
        when (event) {
            is SubscribedEvent.TurnedOnAlarmTitle -> {
                // The work runs in a new coroutine, so handleEvent returns at once and the events
                // collector is not held up while the permission use case runs.
                viewLifecycleOwner.lifecycleScope.launch {
                    // On Android 13+ the notification permission is requested first if it is not granted yet
                    val context = requireContext()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_DENIED
                    ) {
                        // The result is not checked, so the alarm flow below goes on whether or
                        // not permission is granted.
                        processNotificationPermissionUseCase(ProcessNotificationPermissionUseCase.Parameter(true))
                    }
                    // indexOfFirst gives -1 when the title is not in the loaded snapshot.
                    // getOrNull(-1) is then null and the whole block is skipped. For example, with
                    // a snapshot of [A, B], an event for B's id gives position 1.
                    val position: Int = subscribedTitleAdapter.snapshot().indexOfFirst { item -> item?.title?.id == event.titleId }
                    val itemUiState = subscribedTitleAdapter.snapshot().getOrNull(position)
                    itemUiState?.let {
                        // The alarm is turned on directly only when the preference is loaded and
                        // subscribedTitleUpdateEnabled is true. A null or missing preference falls
                        // through to the dialog.
                        val notificationPreference: NotificationPreference? = subscribedViewModel.settingState.value.getDataOrNull()
                        if (notificationPreference?.subscribedTitleUpdateEnabled == true) {
                            subscribedViewModel.turnOnAlarmTitle(event.titleId, position)
                        } else {
                            // The dialog's end button runs TurnOnAlarmTitleAction with the same
                            // title id and position, so the view model gets the same arguments as
                            // in the direct path.
                            context?.let {
                                (it as ContextWrapper).showChooserDialog(
                                    title = getString(commonStringR.library_subscribed_subscribe_dialog_message),
                                    onClickEndButton = TurnOnAlarmTitleAction(this@SubscribedFragment, event.titleId, position),
                                )
                            }
                        }

                        // The click is logged in both branches, even if the user later dismisses
                        // the dialog.
                        context?.logTitleEvent(
                            logName = "library_subscribe_click",
                            title = itemUiState.title,
                        )
                    }
                }
            }
            is SubscribedEvent.TurnedOffAlarmTitle -> {
                // Turning off needs no permission or dialog, but uses the same id-to-position
                // lookup as turning on. An unknown id is ignored in the same way.
                val position: Int = subscribedTitleAdapter.snapshot().indexOfFirst { item -> item?.title?.id == event.titleId }
                val itemUiState = subscribedTitleAdapter.snapshot().getOrNull(position)
                itemUiState?.let {
                    subscribedViewModel.turnOffAlarmTitle(event.titleId, position)

                    context?.logTitleEvent(
                        logName = "library_subscribe_click",
                        title = itemUiState.title,
                    )
                }
            }
            is SubscribedEvent.NavigateTitle -> {
                (navigator as ActivityStarter).openTitleDetail(event.itemUiState.title.id)

                // Both navigation and logging use the item carried by the event, not a snapshot
                // lookup.
                context?.logTitleEvent(
                    logName = "library_subscribed_title_click",
                    title = event.itemUiState.title,
                )
            }
            is SubscribedEvent.RefreshItem -> {
                // setPush changes the snapshot item in place, and notifyItemChanged redraws that
                // row. event.index is the position that was passed earlier to turnOnAlarmTitle or
                // turnOffAlarmTitle. The snackbar text follows isPush: the subscribe message when
                // it is true, the unsubscribe message when it is false.
                subscribedTitleAdapter.snapshot().getOrNull(event.index)?.setPush(event.isPush)
                subscribedTitleAdapter.notifyItemChanged(event.index)
                requireActivity().showSnackBar(
                    if (event.isPush)
                        commonStringR.library_subscribed_subscribe_message
                    else
                        commonStringR.library_subscribed_unsubscribe_message,
                )
            }
            is SubscribedEvent.Error -> showError(event.throwable)
        }
    }
}
