/*
 * Shows one collection screen: a banner row followed by a list of topic headers and titles, fed by
 * a view model built for the collectionId navigation argument. onViewCreated binds the layout,
 * puts the two adapters into one ConcatAdapter and collects the view model's uiState only while
 * the view is at least STARTED. Each Success state fills both adapters and the action bar, and
 * each Error state hides the action bar and collapses the view state. Tapping a title opens its
 * detail screen and logs a click event, and the error view's button asks the repository to update
 * its timestamp.
 */
package com.gardarix.yonder.feature.promotion.torretia.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrThrow
import com.gardarix.yonder.domain.model.getErrorOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.actionBarOrNull
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.rv.ItemMarginDecoration
import com.gardarix.yonder.feature.promotion.R
import com.gardarix.yonder.feature.promotion.databinding.FragmentTorreTiaBinding
import app.torretia.TorreTiaItem
import app.torretia.TorreTiaUiState
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class TorreTiaFragment :
    TorreTiaHiltFragment(R.layout.fragment_manual_collection) {

    @Inject
    lateinit var torreTiaViewModelFactory: TorreTiaViewModel.TorreTiaViewModelAssistedFactory

    @Inject
    lateinit var activityNavigation: StarterProvider

    private val navArgs: TorreTiaFragmentArgs by navArgs()
    /**
     * Read on first use, which is when the view model is created or when a title click is logged,
     * so the navigation argument must be present by then.
     */
    private val collectionId: String by lazy { navArgs.collectionId }

    /**
     * Assigned at the top of onViewCreated, before any listener or collector below reads it.
     */
    private var binding: FragmentTorreTiaBinding by autoCleared()
    /**
     * The factory passes collectionId to the assisted factory, so this view model serves exactly
     * one collection.
     */
    private val viewModel: TorreTiaViewModel by viewModels {
        TorreTiaViewModelFactory(torreTiaViewModelFactory, collectionId)
    }

    /**
     * Every banner row uses the same layout, and the whole UI state is submitted as its single
     * item.
     */
    private val bannerAdapter: DataBindingListAdapter<TorreTiaUiState> by lazy {
        DataBindingListAdapter<TorreTiaUiState>({ R.layout.item_manual_collection_banner })
    }

    /**
     * The first lambda picks a layout per item: TopicName gets the topic name layout, and every
     * other item gets the title layout. The second lambda handles clicks and acts only on
     * TopicTitle items.
     */
    private val listAdapter: DataBindingListAdapter<TorreTiaItem> by lazy {
        DataBindingListAdapter<TorreTiaItem>(
            { item ->
                if (item is TorreTiaItem.TopicName) {
                    R.layout.item_manual_collection_topic_name
                } else {
                    R.layout.item_manual_collection_topic_title
                }
            },
            { item ->
                if (item is TorreTiaItem.TopicTitle) {
                    (activityNavigation as ActivityStarter).openTitleDetail(titleId = item.titleId)
                    // If the fragment has no context, no event is logged, although the detail
                    // screen has already been opened.
                    context?.logEvent {
                        setEventInit {
                            setName { "torretia_page_title_click" }
                            setParams {
                                mutableMapOf<String, Any>(
                                    "title_id" to item.titleId.toString(),
                                    "title_name" to item.titleName,
                                    "component_id" to collectionId,
                                ).apply {
                                    // topic_title is added only when the item has a topic name;
                                    // otherwise the key is left out of the params.
                                    item.topicName?.let { put("topic_title", it) }
                                }
                            }
                            this@logEvent.addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
                        }
                    }
                }
            },
        )
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentTorreTiaBinding.bind(view)

        binding.recyclerView.apply {
            adapter = ConcatAdapter(bannerAdapter, listAdapter)
        }

        // This is the only retry path shown here; new data arrives through the uiState collection
        // below.
        binding.errorView.coverButton1.onThrottleClicked {
            viewModel.repository.updateTimestamp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts from the latest state on
            // start. collectLatest cancels an unfinished handler when a newer state arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { uiState ->
                    when (uiState) {
                        is DataResult.Success -> {
                            val state = uiState.getDataOrThrow()
                            binding.showContent()

                            binding.setViewState(ViewState.HiddenState.instance)
                            actionBarOrNull()?.title = state.titleName
                            actionBarOrNull()?.show()

                            // The top-margin decoration is added only when the list has at least
                            // one topic header, and only once: the state is collected again on
                            // every start, and the list has no other decoration.
                            val hasTopics = state.listItems.any { it is TorreTiaItem.TopicName }
                            if (hasTopics && binding.recyclerView.itemDecorationCount == 0) {
                                // Positions count across the ConcatAdapter, so the banner rows
                                // come before the list items.
                                binding.recyclerView.apply {
                                    // Top margin only above the item at adapter position 1
                                    addItemDecoration(
                                        ItemMarginDecoration(
                                            context = context,
                                            top = R.dimen.manual_collection_view_title_top_margin,
                                            filter = { _, position -> position == 1 },
                                        ),
                                    )
                                }
                            }

                            // Both adapters are refreshed on every Success, so the screen always
                            // matches the latest state.
                            bannerAdapter.submitNullableItem(state)
                            listAdapter.submitList(state.listItems)
                        }

                        is DataResult.Error -> {
                            Timber.e(uiState.getErrorOrNull())

                            // On error the title bar is hidden, and it is shown again by the next
                            // Success.
                            actionBarOrNull()?.hide()
                            binding.setViewState(ViewState.CollapsedState.instance)
                        }

                        is DataResult.Loading -> {}
                    }
                }
            }
        }

        // The screen view event is logged under this name when the fragment is resumed.
        logScreenViewWhenResumed("torretia_page")
    }
}
