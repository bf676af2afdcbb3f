/*
 * Shows the gift box list, a header followed by the gift box items, and lets the user join a gift
 * box to receive tickets. The list is fetched on every resume, on pull-to-refresh and from the
 * network error retry button. Each view-model flow is collected only while the view is at least
 * STARTED, and each one drives a single piece of UI. A join result opens a tickets dialog, an
 * error dialog or the login screen, and the login launcher then asks the view model to join again.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.model.DataResult
import app.model.Title
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R.plurals as commonPluralsR
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.analytics.logTitleEvent
import com.gardarix.yonder.feature.common.analytics.titleParams
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.view.rv.RecyclerViewUtil
import com.gardarix.yonder.feature.rewards.R
import com.gardarix.yonder.feature.rewards.databinding.FragmentGiftBoxBinding
import com.gardarix.yonder.feature.rewards.giftbox.adapter.GiftBoxAdapter
import com.gardarix.yonder.feature.rewards.giftbox.adapter.GiftBoxHeaderAdapter
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.MoveToTopNavigation

class GiftBoxFragment : GiftBoxBaseFragment(R.layout.fragment_gift_box) {

    internal val headerAdapter = GiftBoxHeaderAdapter()
    /**
     * Item taps open the title detail, and the get-tickets button starts a join; both callbacks
     * are methods of this fragment.
     */
    internal val giftBoxAdapter = GiftBoxAdapter(::onClickItem, ::onClickGetTickets)

    /**
     * Assigned in onViewCreated; every collector below reads it only inside the view lifecycle's
     * STARTED window.
     */
    private var binding by autoCleared<FragmentGiftBoxBinding>()
    private val viewModel by viewModels<GiftBoxViewModel>()

    // Retries joining the gift box once the user comes back from login.
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.joinGiftBoxAfterLogin()
    }

    /**
     * Both lateinit properties must be set before they are read: this one when the collector
     * starts, activityNavigation on the first tap or join error. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moveToTopNavigation: MoveToTopNavigation
    lateinit var activityNavigation: StarterProvider

    /**
     * Fetching on every resume also reloads the list after the user returns from title detail or
     * login.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchGiftBox()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentGiftBoxBinding.bind(view)

        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchGiftBox() }

        // repeatOnLifecycle cancels this collection when the view stops and starts it again on the
        // next start, so the binding is never touched while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.isRefreshing.collectLatest { isRefreshing ->
                    binding.swipeRefreshLayout.isRefreshing = isRefreshing
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.isNetworkError.collectLatest { isNetworkError ->
                    binding.layoutNetworkError.root.isVisible = isNetworkError
                }
            }
        }

        // The header adapter comes first, so adapter position 0 is the header and scrolling to it
        // reaches the very top.
        with(binding.giftBoxListRecyclerView) {
            adapter = ConcatAdapter(
                headerAdapter,
                giftBoxAdapter,
            )
            itemAnimator = null
            RecyclerViewUtil.setParentTouchAngleThreshold(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.giftBoxList.collectLatest { updateGiftBoxList(it) }
            }
        }

        with(binding.layoutNetworkError) {
            coverButton1.onThrottleClicked { viewModel.fetchGiftBox() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Only Success and Error are handled; any other DataResult state is ignored.
                viewModel.joinResultFlow.collectLatest { result ->
                    when (result) {
                        is DataResult.Success -> {
                            val joinResult = result.data

                            // passCount is used both to pick the plural form and as the format
                            // argument; for example, 1 picks the "one" form and fills in 1, while
                            // 3 picks the "other" form in English.
                            val title = resources.getQuantityString(
                                commonPluralsR.rewards_gift_box_title_got_tickets,
                                joinResult.passCount,
                                joinResult.passCount
                            )
                            val endedAt = getString(
                                commonStringR.rewards_gift_box_got_tickets_until,
                                SimpleDateFormat(DateFormatType.SECOND.pattern, Locale.getDefault()).format(joinResult.rightEndDate)
                            )

                            // Title parameters are merged with the ticket count; the values are
                            // turned into strings only when the dialog button logs them.
                            val params = buildMap<String, Any> {
                                putAll(titleParams(joinResult.title))
                                put("pelsatro_get_amount_num", joinResult.passCount)
                            }
                            showGotTicketsDialog(title, endedAt, params)
                        }

                        is DataResult.Error -> {
                            val throwable = result.throwable
                            // When the common handler has already dealt with the error, this
                            // return ends handling of this emission only, and the flow keeps being
                            // collected.
                            if (handleCommonError(throwable)) return@collectLatest

                            // Errors other than these two types reach no branch here, so nothing
                            // is shown for them.
                            when (throwable) {
                                is SignUpRequiredException -> {
                                    (activityNavigation as ActivityStarter).openLogin(loginLauncher)
                                }

                                is ApiError -> {
                                    // An error code of 0 carries no server message, so fall back to the generic one.
                                    val message = if (throwable.errorCode != 0) {
                                        throwable.errorMessage
                                    } else {
                                        getString(commonStringR.gift_box_error_message)
                                    }

                                    // With no attached context no dialog appears, but the list is
                                    // still fetched again. A null errorMessage becomes an empty
                                    // title.
                                    context?.showConfirmDialog(
                                        title = message.orEmpty(),
                                        buttonText = getString(commonStringR.common_close),
                                    )
                                    // This runs right after the dialog is requested, not after it
                                    // is closed.
                                    viewModel.fetchGiftBox()
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Scrolls to position 0, which is the header.
                moveToTopNavigation.moveToTopEvent.collectLatest {
                    binding.giftBoxListRecyclerView.scrollToPosition(0)
                }
            }
        }

        logScreenViewWhenResumed(
            eventName = "rewards_giftbox",
            receivers = emptyList(),
        )
    }

    /**
     * The event is logged only when the user presses the dialog button, not when the dialog opens;
     * for example, passCount 3 is sent as "3".
     */
    private fun showGotTicketsDialog(title: String, message: String, params: Map<String, Any>) {
        context?.showConfirmDialog(
            title,
            message,
            onClickButton = {
                requireContext().logSimpleEvent(
                    eventName = "rewards_giftbox_pelsatro_get",
                    params = params.mapValues { it.value.toString() },
                )
            },
        )
    }

    /**
     * Opens the detail screen by title id first, then logs the click together with the title's
     * data.
     */
    private fun onClickItem(title: Title) {
        (activityNavigation as ActivityStarter).openTitleDetail(title.id)
        logTitleEvent(
            requireContext(),
            eventName = "rewards_giftbox_title_click",
            title = title,
        )
    }

    /**
     * The outcome does not come back here; it arrives through joinResultFlow, which onViewCreated
     * collects.
     */
    private fun onClickGetTickets(title: Title) {
        viewModel.joinGiftBox(title)
    }
}
