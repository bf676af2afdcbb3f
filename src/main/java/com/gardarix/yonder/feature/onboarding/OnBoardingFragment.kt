/*
 * Shows the onboarding genre picker: a list with a header row above the genre groups, a save
 * button, and an analytics event when the user finishes. The view model drives the screen through
 * three flows collected on the view lifecycle. Selectable genres and submit events go to collector
 * objects that are given this fragment, and the saved flag is read once into the binding. Pressing
 * the button calls submit on the view model and then logs the chosen sub-genre names. The binding
 * is set in onCreateView and the group adapter in onViewCreated, so code using them must run after
 * those points.
 */
package com.gardarix.yonder.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.valueIterator
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.view.rv.LinearSpacingDecoration
import com.gardarix.yonder.feature.common.view.rv.SingleItemAdapter
import com.gardarix.yonder.feature.onboarding.onboarding.R
import app.onboarding.databinding.OnBoardingBindingBase as FragmentOnBoardingBinding
import app.onboarding.databinding.SingleViewBindingBase as ItemOnBoardingHeaderBinding
import androidx.databinding.DataBindingUtil
import com.gardarix.yonder.feature.onboarding.viewmodel.OnBoardingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OnBoardingFragment : BaseOnBoardingFragment() {
    private val viewModel: OnBoardingViewModel by viewModels()
    var binding: FragmentOnBoardingBinding by autoCleared()
    var genreGroupAdapter: OnBoardingGenreGroupAdapter by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the view is at least STARTED. It is cancelled when
                // the view stops and starts again from a new collect on the next start.
                viewModel.selectableGenreUiState.collect(GenreListCollector<Any>(this@OnBoardingFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submitEvents.collect(OnBoardingEventCollector(this@OnBoardingFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Reads a single value that is not kept in sync afterwards. first() suspends until the
            // flow emits and throws if the flow completes without emitting.
            binding.setSaved(viewModel.hasSavedGenres.first())
        }

        binding.saveButton.setOnClickListener(::onClick)

        genreGroupAdapter = OnBoardingGenreGroupAdapter()
        val headerAdapter = SingleItemAdapter(
            DataBindingUtil.inflate<ItemOnBoardingHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.item_on_boarding_header,
                binding.genreList,
                false,
            )
        )
        // The header is added first, so it is position 0 and the genre groups follow it.
        binding.genreList.setAdapter(ConcatAdapter().apply {
            addAdapter(headerAdapter)
            addAdapter(genreGroupAdapter)
        })
        val genreGroupList = binding.genreList
        // Spacing follows the list's orientation, vertical when it has no linear layout manager
        val orientation = (genreGroupList.layoutManager as? LinearLayoutManager)?.orientation
            ?: RecyclerView.VERTICAL
        genreGroupList.addItemDecoration(
            LinearSpacingDecoration(
                genreGroupList.context,
                orientation,
                0,
                R.dimen.on_boarding_group_spacing,
                0,
            )
        )
        binding.genreList.itemAnimator = null // 모션 제거

        logScreenViewWhenResumed("onboarding")
    }

    private fun onClick(view: View) {
        viewModel.submit()

        // Launched in the view's scope, so the event is dropped if the view is destroyed before
        // the selection flow emits.
        viewLifecycleOwner.lifecycleScope.launch {
            // This is null when the flow completes empty, and the param is then the text "null".
            // Values come in key order: sub-genres Pop at key 2 and Jazz at key 1 give "Jazz,Pop".
            val genres = viewModel.selectedSubGenresFlow.firstOrNull()?.valueIterator()
                ?.asSequence()
                ?.joinToString(separator = ",") { it.name }
            view.logView {
                eventInit = {
                    setName { "onboarding_complete" }
                    setParams { mapOf("genre_title" to genres.toString()) }
                }
                addReceivers { EventReceiverGroups.receiversWithAppsFlyer }
            }
        }
    }
}
