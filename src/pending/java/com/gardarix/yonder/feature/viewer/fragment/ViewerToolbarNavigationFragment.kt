/*
 * Hosts a toolbar fragment and a navigation bar fragment as children and shows or hides them in
 * response to touches and view-model events. The hide methods optionally play a slide-out on the
 * child's view, suspend until it finishes, then commit a hide transaction. The show methods commit
 * a show transaction with an optional slide-in. The binding is set in onViewCreated, so every
 * method here that reads container ids must run after the view exists.
 */
package com.gardarix.yonder.feature.viewer.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import databinding.FragmentViewerToolbarNavigationBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class ViewerToolbarNavigationFragment : Fragment(R.layout.fragment_viewer_toolbar_navigation) {
    private var binding: FragmentViewerToolbarNavigationBinding by autoCleared()
    private val viewModel: ViewerViewModel by activityViewModels()

    /**
     * Suspends until the continuation handed to the listener object is resumed; the listener must
     * be attached before the animation ends, or the coroutine never resumes.
     */
    private suspend fun awaitAnimation(animation: Animation) {
        suspendCoroutine { continuation ->
            animation.setAnimationListener(
                LayoutResources(continuation),
            )
        }
    }

    /**
     * Runs in its own lifecycle coroutine, so a caller's cancellation, such as collectLatest
     * receiving a new event, does not stop a hide already in progress.
     */
    fun hideToolBar(withAnim: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val fragment = childFragmentManager.findFragmentById(binding.toolbarContainer.id)

            // Returns early when there is no child, it is already hidden, or a started animation
            // is on its view, so a second call during a slide-out does nothing.
            if (fragment == null || fragment.isHidden || fragment.view?.animation?.hasStarted() == true) {
                return@launch
            }

            val fragmentTransaction = childFragmentManager.beginTransaction()

            if (withAnim) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.top_slide_out)

                fragment.view?.startAnimation(animation)

                // The transaction is committed only after the slide-out completes, so the view
                // stays visible while it animates.
                awaitAnimation(animation)
            }

            // The exit animation is the empty resource because the view has already slid out when
            // animated.
            fragmentTransaction
                .setCustomAnimations(0, R.anim.empty)
                .hide(fragment)
                .commit()
        }
    }

    /**
     * Mirrors hideToolBar for the bottom bar, with the same early return and wait before
     * committing.
     */
    fun hideNavigationBar(withAnim: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val fragment = childFragmentManager.findFragmentById(binding.navigationBarContainer.id)

            if (fragment == null || fragment.isHidden || fragment.view?.animation?.hasStarted() == true) {
                return@launch
            }

            val fragmentTransaction = childFragmentManager.beginTransaction()

            if (withAnim) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.bottom_slide_out)
                fragment.view?.startAnimation(animation)
                awaitAnimation(animation)
            }

            fragmentTransaction
                .setCustomAnimations(0, R.anim.empty)
                .hide(fragment)
                .commit()
        }
    }

    /**
     * Despite the name, this shows the toolbar child; with animation it slides in from the top. If
     * the container is empty, it does nothing.
     */
    fun removeToolBar(withAnim: Boolean) {
        val fragment = childFragmentManager.findFragmentById(binding.toolbarContainer.id)

        fragment?.let {
            childFragmentManager.beginTransaction().apply {
                if (withAnim) {
                    setCustomAnimations(R.anim.top_slide_in, 0)
                }
                show(it)
            }.commit()
        }
    }

    /**
     * Shows the navigation bar child, sliding in from the bottom when animated.
     */
    fun removeNavigationBar(withAnim: Boolean) {
        val fragment = childFragmentManager.findFragmentById(binding.navigationBarContainer.id)

        fragment?.let {
            childFragmentManager.beginTransaction().apply {
                if (withAnim) {
                    setCustomAnimations(R.anim.bottom_slide_in, 0)
                }
                show(it)
            }.commit()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentViewerToolbarNavigationBinding.bind(view)

        // Each view creation replaces both containers with fresh child fragments.
        childFragmentManager.commit {
            replace(binding.toolbarContainer.id, ViewerToolbarFragment())
        }

        childFragmentManager.commit {
            replace(binding.navigationBarContainer.id, ViewerNavigationBarFragment())
        }

        // Any touch on the overlay hides both bars instantly and is consumed by returning true.
        binding.touchOverlay.setOnTouchListener { _, _ ->
            hideToolBar(false)
            hideNavigationBar(false)
            true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hideBarsEvent.collectLatest {
                hideToolBar(true)
                hideNavigationBar(true)
            }
        }

        // Hide both bars if either is visible, otherwise show both again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toggleBarsEvent.collectLatest {
                // A null result, meaning no child, is handled like a hidden bar. For example,
                // navigation hidden and toolbar visible gives st false, so both hide; both hidden
                // shows both.
                val ft = childFragmentManager
                    .findFragmentById(
                        binding.navigationBarContainer.id,
                    )?.isHidden

                if (ft == false) {
                    hideToolBar(true)
                    hideNavigationBar(true)
                } else {
                    val st = childFragmentManager.findFragmentById(
                        binding.toolbarContainer.id,
                    )?.isHidden

                    if (st == false) {
                        hideToolBar(true)
                        hideNavigationBar(true)
                    } else {
                        removeToolBar(true)
                        removeNavigationBar(true)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // True shows the toolbar without animation; false hides it without animation.
            viewModel.toolbarShown.collectLatest {
                if (it) {
                    removeToolBar(false)
                } else {
                    hideToolBar(false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same as the toolbar collector, applied to the navigation bar.
            viewModel.navigationBarShown.collectLatest {
                if (it) {
                    removeNavigationBar(false)
                } else {
                    hideNavigationBar(false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each new message replaces the previous one in the message view.
            viewModel.message.collectLatest {
                binding.messageView.setMessage(it)
            }
        }
    }
}
