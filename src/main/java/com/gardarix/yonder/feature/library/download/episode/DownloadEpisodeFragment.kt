/*
 * Shows one title's downloaded episodes as a list, with an edit mode for deleting them, plus
 * controls for sorting, select-all and title info. The title id and name come from the fragment
 * arguments: the id builds the screen's view model and the name fills the header. onViewCreated
 * binds the layout, hooks up click handlers and starts five flow collections tied to the view
 * lifecycle. Those collections feed list data to the adapter, close the screen when no downloads
 * remain, route item clicks, refresh the list after actions, and pass on payment results from an
 * activity-wide view model.
 */
package com.gardarix.yonder.feature.library.download.episode

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.library.LibraryLayouts
import app.library.binding.DownloadEpisodeBinding as FragmentDownloadEpisodeBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.payment.ui.PaymentViewModel
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class DownloadEpisodeFragment : DownloadEpisodeBaseFragment(LibraryLayouts.fragment_download_episode) {

    @Inject lateinit var downloadEpisodeViewModelFactory: DownloadEpisodeViewModel.Factory
    @Inject lateinit var navigator: StarterProvider

    /**
     * Set in onViewCreated. It must be assigned there before any listener or collector reads it.
     */
    var binding by autoCleared<FragmentDownloadEpisodeBinding>()
    internal val adapter: DownloadEpisodeAdapter by lazy { DownloadEpisodeAdapter() }

    /**
     * Created lazily on first access, which is binding.setViewModel in onViewCreated.
     * requireNotNull throws at that point if the "args_title_id" argument is missing.
     */
    val viewModel: DownloadEpisodeViewModel by viewModels {
        DownloadEpisodeViewModelFactory(downloadEpisodeViewModelFactory, requireNotNull(arguments?.getLong("args_title_id")))
    }

    /**
     * Scoped to the host activity, so payment results are shared with other screens in that
     * activity rather than owned by this fragment.
     */
    internal val paymentViewModel: PaymentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDownloadEpisodeBinding.bind(view)
        // Throws if the "args_title" argument is absent.
        binding.headerTitle.text = requireNotNull(arguments?.getString("args_title"))
        binding.recyclerView.adapter = adapter
        // With no item animator, list updates and refreshes are applied without change animations.
        binding.recyclerView.itemAnimator = null
        // Lets bound expressions in the layout observe data against the view's lifecycle instead
        // of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.buttonBack.onThrottleClicked { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.deleteMode.onThrottleClicked { viewModel.toggleEditMode(true) }
        binding.textViewCancel.onThrottleClicked { viewModel.toggleEditMode(false) }
        binding.deleteExpired.onThrottleClicked(ExpiredDeleteClickHandler(this))
        binding.constraintLayoutDelete.onThrottleClicked(CheckedDeleteClickHandler(this))
        binding.infoIcon.onThrottleClicked(TitleInfoClickHandler(this))
        binding.buttonSelectAll.onThrottleClicked(CheckAllClickHandler(this))
        binding.sortTextView.onThrottleClicked(SortTypeClickHandler(this))

        // Each flow is collected only while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Non-Success states are ignored, so the adapter keeps showing its previous data.
                // A newer emission cancels any unfinished submitData for the older one.
                viewModel.uiState.collectLatest { uiState ->
                    if (uiState is DataResult.Success) adapter.submitData(uiState.data)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a count of exactly 0 passes the filter. Each such emission presses back,
                // which leaves the screen once the last download is gone.
                viewModel.episodeDownloadCount
                    .filter { it == 0 }
                    .collectLatest { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The scope passed is the repeatOnLifecycle block's scope, so work started in it
                // ends when the view drops below STARTED.
                viewModel.itemClickEventsFlow.collectLatest { episode ->
                    observeEpisodeUiState(this, episode)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionEventsFlow.collectLatest {
                    // The event's value is not used. Any action simply reloads the adapter's data.
                    adapter.refresh()
                }
            }
        }

        // About Payment
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each result gets a new PaymentResultCollector bound to this fragment.
                paymentViewModel.paymentResult.collectLatest { result ->
                    PaymentResultCollector<Any>(this@DownloadEpisodeFragment).emit(result)
                }
            }
        }

        logScreenViewWhenResumed("library_download_title_detail")
    }

    /**
     * onViewCreated and the view model read arguments by the string keys directly, not through
     * this class.
     */
    @Parcelize
    data class Args(val titleId: Long) : Parcelable
}
