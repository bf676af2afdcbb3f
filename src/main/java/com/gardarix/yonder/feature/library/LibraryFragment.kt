/*
 * Hosts a tabbed pager of library pages, with tab titles, pager positions and `LibraryTabs`
 * ordinals all following one order. The pager moves on shared view-model tab events, or to a tab
 * whose scheme path matches the navigation argument. Move-to-top events are forwarded to whichever
 * page fragment is showing.
 */
package com.gardarix.yonder.feature.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.gardarix.yonder.feature.comment.DispatchingClickListener
import com.gardarix.yonder.feature.comment.FragmentClickListener
import com.gardarix.yonder.feature.common.utils.autoCleared
import app.library.binding.LibraryTabBinding as FragmentLibraryBinding
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.refresh.ScreenMarker
import navigation.MoveToTopNavigation

@ScreenMarker
class LibraryFragment : LibraryBaseFragment(
  LibraryLayouts.fragment_library
) {

  @Inject
  lateinit var navigator: StarterProvider

  @Inject
  lateinit var moveToTopNavigation: MoveToTopNavigation

  /**
   * Set in onViewCreated, so it must not be read before then.
   */
  private var binding: FragmentLibraryBinding by autoCleared()
  private val navArgs: LibraryFragmentArgs by navArgs()
  /**
   * Scoped to the host activity, so other fragments there share this instance and its tab events.
   */
  private val viewModel: LibraryViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentLibraryBinding.bind(view)

    binding.previousButton.setOnClickListener(FragmentClickListener(this, 3))
    binding.nextButton.setOnClickListener(DispatchingClickListener(this, 5))

    val pagerAdapter = LibraryAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    binding.pager.adapter = pagerAdapter

    // Pager position equals enum ordinal; reordering the enum reorders tabs.
    val libraryTabs = LibraryTabs.values()
    val mediator = TabLayoutMediator(
      binding.tabLayout,
      binding.pager
    ) { tab, position ->
      tab.setText(libraryTabs[position].titleRes)
    }

    // Must follow setting the adapter; the mediator requires one on attach.
    mediator.attach()

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.sharedTabEvents.collect { tab ->
        binding.pager.setCurrentItem(tab.ordinal)
      }
    }

    // Select the tab named by the navigation path only on first creation
    savedInstanceState ?: libraryTabs
      .firstOrNull {
        // If no path matches, the pager stays on position 0.
        getString(it.schemePath) == navArgs.path
      }
      ?.let {
        // Waits until started, then jumps without animation.
        lifecycleScope.launchWhenStarted { binding.pager.setCurrentItem(it.ordinal, false) }
      }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collects only while at least STARTED, so hidden screens ignore move-to-top.
        moveToTopNavigation.moveToTopEvent.collectLatest {
          // ViewPager2's FragmentStateAdapter tags its pages as "f" + position
          val currentFragment = childFragmentManager.findFragmentByTag("f" + binding.pager.currentItem)
          // Null when the page's fragment has not been created yet.
          if (currentFragment != null) {
            MoveToTopNavigation.from(currentFragment).moveToTopEvent.tryEmit(Unit)
          }
        }
      }
    }
  }
}
