/*
 * Shows the viewer's end-of-episode screen, with a gift box header, a next-episode footer and an
 * error cover, and turns taps on it into requests to the view model it shares with the host
 * activity. Setup binds the already inflated view and wires the click handlers, then starts four
 * collectors in the view lifecycle scope that run only while the view is at least STARTED. The
 * header and footer each fade in once, using alpha zero as the not-yet-shown mark. Actions that
 * need an account first go through checkSnsLogin, which opens the login screen when the user is
 * signed out.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.colorspace.q_2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.github.penfeizhou.animation.apng.APNGDrawable as ApngDrawable
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.feature.common.AnimRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.uistate.AnimatedPromotionBadge
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.handleCommonError as showErrorDialogFor
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.utils.suspendAnimate
import com.gardarix.yonder.feature.titledetail.TitleDetailResultCallback
import com.gardarix.yonder.feature.viewer.ViewerLayoutIds
import app.viewer.binding.ViewerEndBinding as FragmentViewerEndViewBinding
import androidx.databinding.DataBindingUtil
import com.gardarix.yonder.feature.viewer.viewmodel.OpenComments
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerEndViewViewModel
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerViewModel
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.github.penfeizhou.animation.loader.ResourceStreamLoader as ResourceLoader

@AndroidEntryPoint
class ViewerEndViewFragment : BaseViewerEndViewFragment(ViewerLayoutIds.fragment_viewer_end_view) {

    /**
     * Assigned in onViewCreated, so click handlers and view-scope coroutines may read it, but
     * field initializers and anything earlier must not.
     */
    internal var binding by autoCleared<FragmentViewerEndViewBinding>()

    @Inject
    lateinit var activityNavigation: StarterProvider

    /**
     * Both view models are scoped to the host activity, so this fragment sees the same instances
     * as the rest of the viewer.
     */
    internal val viewerViewModel: ViewerViewModel by activityViewModels()
    internal val viewModel: ViewerEndViewViewModel by activityViewModels()

    /**
     * Lazy, so the context is read at the first fade-in, when the fragment is attached.
     */
    private val fadeInAnimation by lazy {
        AnimationUtils.loadAnimation(context, AnimRes.fade_in)
    }

    private var isInitialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is already inflated by the base class layout id, so it is only bound here; the
        // non-null assertion throws if the layout carries no data binding.
        binding = DataBindingUtil.bind<FragmentViewerEndViewBinding>(view)!!.apply {
            endErrorCover.primaryButton.onThrottleClicked {
                // Retry works only when viewer params exist: the promotion is cleared first, then
                // the same params are emitted again so the end view data is loaded anew.
                viewModel.viewerParams?.let {
                    viewModel.clearPromotion()
                    viewModel.endViewParams.tryEmit(it)
                }
            }
            // The drawable is set now but stays still until animateGiftBox starts it.
            endThumbnail.setImageDrawable(giftBoxAPNGDrawable)
            endHeader.onThrottleClicked(ViewerEndGiftBoxClickHandler(this@ViewerEndViewFragment, endHeader))
            endNextContainer.onThrottleClicked {
                // Launched in the view scope, so navigation is dropped if the view is destroyed
                // first.
                viewLifecycleOwner.lifecycleScope.launch { navigateToNextEpisode() }
            }
            endButtonContainer.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Uses the end data loaded so far; with no data or no giftBoxId the tap does
                    // nothing.
                    viewModel.endViewData.value.getDataOrNull()?.giftBoxId?.let { viewModel.requestPelsaTro(it) }
                }
            }
        }

        // Each collector gets its own coroutine, because collecting suspends and a single
        // coroutine would never reach the later ones.
        viewLifecycleOwner.lifecycleScope.launch {
            observeData1(Lifecycle.State.STARTED)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeData2(Lifecycle.State.STARTED)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeData3(Lifecycle.State.STARTED)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeData4(Lifecycle.State.STARTED)
        }
    }

    private suspend fun observeData1(state: Lifecycle.State) {
        collectEndViewData(state)
    }

    private suspend fun observeData2(state: Lifecycle.State) {
        collectNextEpisodes(state)
    }

    private suspend fun observeData3(state: Lifecycle.State) {
        observeDataRepeat3(this, state) { observePendingEvents() }
    }

    private suspend fun observeData4(state: Lifecycle.State) {
        // Only OpenComments signals are handled, and their focusEditor flag decides whether the
        // comment editor gets focus; any other signal is ignored.
        observeDataRepeat4(this, state) { signal -> (signal as? OpenComments)?.let { onCommentClick(it.focusEditor) } }
    }

    /** A star score tap the view model passed on: the score is asked for once the user is signed in. */
    internal fun handlePendingEvent(event: Unit) = observeSnsLogin()

    /** Set while a gift box open request runs, so further taps wait for its result. */
    internal var isGiftBoxRequesting = false

    /** Back from the comments, the comment count is asked for again. */
    internal val commentListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.commentLoadTrigger.tryEmit(Unit)
    }

    /**
     * Only failures are shown, since a successful score is silent. The common error handler goes
     * first, and only if it returns false does an ApiError open a dialog titled with its message
     * (blank when null), while any other error shows a short network toast.
     */
    private suspend fun updateScore(score: Float) {
        val scoreResult = viewModel.putScore(score)
        if (scoreResult is DataResult.Error) {
            if (!showErrorDialogFor(scoreResult.throwable)) {
                when (val throwable = scoreResult.throwable) {
                    is ApiError -> {
                        context?.showConfirmDialog(
                            title = throwable.errorMessage ?: ""
                        )
                    }

                    else -> {
                        Toast.makeText(
                            requireContext(),
                            StringResources.network_error_description,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TitleDetailResultCallback(this, 2)
    )

    internal fun animateBM() {
        viewLifecycleOwner.lifecycleScope.launch {
            // An alpha of 0 means the footer is not shown yet. Setting it to 1 before the
            // suspending fade means a second call during the animation skips it, and the
            // next-episode APNG starts only after the fade.
            if (binding.endFooter.alpha == 0f) {
                binding.endFooter.alpha = 1f
                binding.endFooter.suspendAnimate(fadeInAnimation)
                (binding.endNextThumbnail.drawable as? ApngDrawable)?.start()
            }
        }
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        q_2(this, 2)
    )

    internal fun animateGiftBox() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Same once-only guard as animateBM, with the gift box animation started after the
            // header has faded in.
            if (binding.endHeader.alpha == 0f) {
                binding.endHeader.alpha = 1f
                binding.endHeader.suspendAnimate(fadeInAnimation)
                giftBoxAPNGDrawable.start()
            }
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment, and the first read happens in
     * onViewCreated.
     */
    private val giftBoxAPNGDrawable: ApngDrawable by lazy {
        val context = requireContext()
        val image = ResourceLoader(
            context,
            AnimatedPromotionBadge.GIFT_BOX.resId
        )
        // play the animation only once
        ApngDrawable(image).apply { setLoopLimit(1) }
    }

    internal fun checkSnsLogin(
        doAction: () -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the current login state is taken. When the user is signed out the login screen
            // opens and doAction is not run from here.
            if (!viewModel.snsLoginState.first()) {
                (activityNavigation as ActivityStarter).openLogin(resultLauncher)
            } else {
                doAction()
            }
        }
    }

    fun getLogParams(): Map<String, String> {
        // Both values are turned into strings even when the data is missing, so without loaded
        // data the map holds "null" for title_id and episode_id.
        return with(viewModel.endViewData.value.getDataOrNull()) {
            mapOf(
                "title_id" to this?.titleId.toString(),
                "episode_id" to this?.episodeId.toString(),
            )
        }
    }
}
