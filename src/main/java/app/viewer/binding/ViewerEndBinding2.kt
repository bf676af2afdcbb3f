/*
 * Binds a viewer end layout's views to three variables: an EndViewDataUiState, a ViewState and a
 * ViewerTitleState. It also drives an included network error cover layout. Each typed setter
 * stores its value, ORs a dirty bit into mDirtyFlags under a lock and requests a rebind.
 * executeBindings then snapshots and clears those bits and updates only the view groups whose
 * inputs changed. Bit 0x10, set by invalidateAll, triggers one-time setup of corner radii, error
 * cover texts and click listeners. Clicks on three views reach onItemClick through ClickHandler
 * instances, and onItemClick invokes the matching callback on the current EndViewDataUiState.
 */
package app.viewer.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.StringIds as PluralIds
import com.gardarix.yonder.feature.common.StringResources as StringIds
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase
import com.gardarix.yonder.feature.common.databinding.setCompactCount
import com.gardarix.yonder.feature.common.databinding.setCornerRadius
import com.gardarix.yonder.feature.common.databinding.setHtmlText
import com.gardarix.yonder.feature.common.databinding.setSelectedState
import com.gardarix.yonder.feature.common.databinding.setStyledText
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.common.uistate.AnimatedPromotionBadge
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.viewer.IdRes
import com.gardarix.yonder.feature.viewer.ViewerStringIds
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState
import com.gardarix.yonder.feature.viewer.uistate.ViewerTitleState
import adapters.TextBindingAdapter
import payment2.PaymentDimens as PaymentDimenRes
import ui.ClickHandler

/**
 * Receives the views found by mapBindings as one array and casts each slot to the type the base
 * binding's constructor expects. Slot 20 holds the included error cover binding, and slot 23 is a
 * view located by id through sViewIdMap.
 */
class ViewerEndBinding2 private constructor(
    e: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : ViewerEndBinding(e, view, os[0] as ConstraintLayout, os[11] as ConstraintLayout, os[16] as ConstraintLayout, os[12] as MaterialTextView, os[23] as ImageView, os[20] as NetworkErrorBindingBase, os[17] as ConstraintLayout, os[18] as ImageView, os[19] as MaterialTextView, os[2] as MaterialTextView, os[9] as MaterialTextView, os[7] as MaterialTextView, os[8] as ConstraintLayout, os[10] as ShapeableImageView, os[14] as MaterialTextView, os[13] as ConstraintLayout, os[4] as MaterialTextView, os[6] as MaterialTextView, os[5] as ShapeableImageView, os[15] as MaterialTextView),
                                                                        ClickHandler.Callback {
    /**
     * Pending-work bits: 0x1 included cover changed, 0x2 endViewData, 0x4 viewState, 0x8
     * viewerUiState, 0x10 full rebind. Bits 0x20 to 0x1000 are only set on the local copy inside
     * executeBindings to record which branch a condition took. The field starts at -1 so every bit
     * reads dirty until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * Extra views the base binding does not expose, taken from slots 1 and 3 of the mapped array
     * in init.
     */
    val layoutRoot: ConstraintLayout
    val headerText: MaterialTextView
    /**
     * Click listeners that report ids 2, 1 and 3 to onItemClick; they are created in init but
     * attached to views only when executeBindings processes bit 0x10.
     */
    val secondClickListener: ClickHandler
    val firstClickListener: ClickHandler
    val thirdClickListener: ClickHandler

    // Maps the 25 bound views of the layout before handing them to the base binding.
    constructor(e: DataBindingComponent?, view: View) : this(
        e,
        view,
        ViewDataBinding.mapBindings(e, view, 25, INCLUDES, sViewIdMap),
    )

    /**
     * Clears the tags mapBindings used to locate each view and registers the included cover so its
     * changes reach onFieldChange. It then assigns the extra fields and listeners before
     * invalidateAll, so the listeners exist when the scheduled full pass attaches them.
     */
    init {
        this.endRoot.setTag(null)
        this.endHeader.setTag(null)
        this.endFooter.setTag(null)
        this.endTitle.setTag(null)
        this.setContainedBinding(this.endErrorCover)
        this.layoutRoot = os[1] as ConstraintLayout
        this.layoutRoot.setTag(null)
        this.headerText = os[3] as MaterialTextView
        this.headerText.setTag(null)
        this.endNextContainer.setTag(null)
        this.endNextThumbnail.setTag(null)
        this.endNextTitle.setTag(null)
        this.endNextSubtitle.setTag(null)
        this.endNextDescription.setTag(null)
        this.endNextBadge.setTag(null)
        this.endRecommendContainer.setTag(null)
        this.endRecommendImage.setTag(null)
        this.endRecommendTitle.setTag(null)
        this.endButtonContainer.setTag(null)
        this.endButtonPrimary.setTag(null)
        this.endButtonSecondary.setTag(null)
        this.endButtonIcon.setTag(null)
        this.endButtonLabel.setTag(null)
        setRootTag(view)
        this.secondClickListener = ClickHandler(this, 2)
        this.firstClickListener = ClickHandler(this, 1)
        this.thirdClickListener = ClickHandler(this, 3)
        this.invalidateAll()
    }

    /**
     * Replaces all pending bits with 0x10 alone, which matches every mask tested in
     * executeBindings (0x12, 0x14, 0x18, 0x10), and invalidates the included cover so it rebinds
     * fully as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L
        }
        this.endErrorCover.invalidateAll()

        this.requestRebind()
    }

    /**
     * Reports pending work if any local bit is set; otherwise it defers to the included cover,
     * whose bindings are executed from this binding's executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return endErrorCover.hasPendingBindings()
    }

    /**
     * Local field id 0 is the included error cover registered in init; any other id is reported as
     * no change, so no rebind is requested.
     */
    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        when (i) {
            0 -> return this.onEndErrorCover(i1)
        }
        return false
    }

    /**
     * Only property id 0 of the cover marks bit 0x1 and returns true; other property ids return
     * false.
     */
    private fun onEndErrorCover(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Every setter follows the same order: store the value, OR its bit under the lock, notify
     * observers of its property id, then request a rebind. The rebind reads the stored field, so
     * storing must come first.
     */
    override fun setEndViewData(endViewData: EndViewDataUiState?) {
        this.endViewData = endViewData
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x2L
        }
        this.notifyPropertyChanged(17)
        this.requestRebind()
    }

    override fun setViewState(viewState: ViewState?) {
        this.viewState = viewState
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4L
        }
        this.notifyPropertyChanged(67)
        this.requestRebind()
    }

    override fun setViewerUiState(viewerUiState: ViewerTitleState?) {
        this.viewerUiState = viewerUiState
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x8L
        }
        this.notifyPropertyChanged(50)
        this.requestRebind()
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so changes arriving during the pass stay
     * pending for the next one. Values are then computed per group: endViewData under mask 0x12,
     * viewState under 0x14 and viewerUiState under 0x18. Each group fires on its own bit or on the
     * 0x10 full rebind.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val endViewData = this.endViewData
        val viewState = this.viewState
        val viewerUiState = this.viewerUiState
        val dirtyFlagsAndLong3 = dirtyFlags and 0x12L
        var endViewDataIsServiceAvailable = false
        var endViewDataHasScore = false
        var endViewDataDataTitleName: String? = null
        var endViewDataDataDisplayWriter: String? = null
        var endViewDataEventLogState: FontColorReplaceDataUiState? = null
        var endViewDataScoreText: String? = null
        var stringValueOfEndViewDataCommen: String? = null
        var stringValueOfEndViewDataHasSc: String? = null
        var endViewDataCommentCountValue = 0
        var booleanUtilYEndViewDataGiftBo = false
        var booleanUtilYEndViewDataEvent = false
        var booleanUtilYViewerUiStateEnabled = false
        var floatValueOfEndViewDataCommen = 0.0f
        if (dirtyFlagsAndLong3 != 0L) {
            var endViewDataEpisodeOrder: Int? = null
            var endViewDataCommentCount: Int? = null
            var endViewDataPromotionBadge: AnimatedPromotionBadge? = null
            var endViewDataGiftBoxAvailable: Boolean? = null
            // With a null endViewData, every derived value keeps its default: false flags, null
            // texts, comment count 0, episode order 0 and recommend-image alpha 0.4.
            if (endViewData != null) {
                endViewDataIsServiceAvailable = endViewData.isServiceAvailable
                val context = this.root.context
                val stringFormatViewerTitleDispla =
                    context.getString(ViewerStringIds.viewer_title_display_format)
                val shortText = endViewData.data
                // Formats the localized title pattern with the incremental episode name and the
                // title name as its two arguments.
                endViewDataDataTitleName = String.format(
                    stringFormatViewerTitleDispla,
                    shortText.incrementalEpisodeName,
                    shortText.titleName,
                )
                endViewDataEpisodeOrder = endViewData.episodeOrder
                val strArr = arrayOf(shortText.displayWriterName, shortText.displayPainterName)
                // Joins the non-null writer and painter names with the default ", " separator. A
                // writer X with painter Y gives "X, Y", only Y gives "Y", and both null give an
                // empty string.
                endViewDataDataDisplayWriter = strArr.filterNotNull().joinToString()
                endViewDataEventLogState = endViewData.eventLogState
                endViewDataCommentCount = endViewData.commentCountValue
                endViewDataPromotionBadge = endViewData.promotionBadge
                endViewDataHasScore = endViewData.hasScore
                endViewDataGiftBoxAvailable = endViewData.giftBoxAvailable
                endViewDataScoreText = endViewData.scoreText
            }
            if (dirtyFlagsAndLong3 != 0L) {
                // Records the availability branch: 0x400 and 0x1000 when the service is available,
                // 0x200 and 0x800 otherwise. Bit 0x1000 is read again when the secondary button's
                // enabled state is computed.
                dirtyFlags = if (endViewDataIsServiceAvailable) {
                    dirtyFlags or 0x400L or 0x1000L
                } else {
                    dirtyFlags or 0x200L or 0x800L
                }
            }
            if ((dirtyFlags and 0x12L) != 0L) {
                // Records the score branch: 0x100 with a score, 0x80 without.
                dirtyFlags = dirtyFlags or if (endViewDataHasScore) 0x100L else 0x80L
            }
            // An unavailable service dims the recommend image to 40% opacity; an available one
            // shows it fully.
            floatValueOfEndViewDataCommen = if (endViewDataIsServiceAvailable) 1.0f else 0.4f
            // safeUnbox turns a null episode order into 0, and that value serves as both the
            // plural quantity and the format argument.
            val stringValueOfEndViewDataEpiso = ViewDataBinding.safeUnbox(endViewDataEpisodeOrder)
            booleanUtilYEndViewDataEvent = endViewDataEventLogState != null
            endViewDataCommentCountValue = ViewDataBinding.safeUnbox(endViewDataCommentCount)
            // The secondary button label switches between the rated and the rate string according
            // to hasScore.
            stringValueOfEndViewDataHasSc = endButtonSecondary.resources.getString(
                if (endViewDataHasScore) StringIds.viewer_end_view_rated else StringIds.viewer_end_view_rate
            )
            booleanUtilYEndViewDataGiftBo = ViewDataBinding.safeUnbox(endViewDataGiftBoxAvailable)
            // A null badge counts as not none, so the value passed to the thumbnail's
            // setVisibility is true. Only a badge whose isNone is true yields false.
            val promotionBadgeIsNone = endViewDataPromotionBadge?.isNone ?: false
            val resources = endTitle.resources
            resources.getQuantityString(
                PluralIds.viewer_end_view_free_pass,
                stringValueOfEndViewDataEpiso,
                stringValueOfEndViewDataEpiso,
            )
            // Plural string for the episode order; order 3 selects the quantity form for 3 and
            // fills in 3. The result is set as HTML text on endTitle below.
            stringValueOfEndViewDataCommen = endTitle.resources.getQuantityString(
                PluralIds.viewer_end_view_free_pass,
                stringValueOfEndViewDataEpiso,
                stringValueOfEndViewDataEpiso,
            )
            booleanUtilYViewerUiStateEnabled = !promotionBadgeIsNone
        }
        var viewStateIsCollapsed = false
        var viewStateIsHidden = false
        // viewState is classified only by its runtime type; a null state leaves both flags false.
        if ((dirtyFlags and 0x14L) != 0L && viewState != null) {
            viewStateIsCollapsed = viewState is ViewState.CollapsedState
            viewStateIsHidden = viewState is ViewState.HiddenState
        }
        val dirtyFlagsAndLong4 = dirtyFlags and 0x18L
        var booleanUtilYEndViewDataHasSc = false
        var viewerUiStateLabel: String? = null
        var viewerUiStateLabel2: String? = null
        if (dirtyFlagsAndLong4 != 0L) {
            // The button container's visibility flag depends only on viewerUiState being non-null.
            // With a null state, enabled stays false and the label stays null.
            booleanUtilYEndViewDataHasSc = viewerUiState != null
            var viewerUiStateEnabled = false
            if (viewerUiState != null) {
                viewerUiStateEnabled = viewerUiState.enabled
                viewerUiStateLabel = viewerUiState.label
            }
            if (dirtyFlagsAndLong4 != 0L) {
                dirtyFlags = dirtyFlags or if (viewerUiStateEnabled) 0x40L else 0x20L
            }
            // An enabled viewerUiState selects the free next-episode string; a disabled or null
            // state selects the plain next-episode string. Bits 0x40 and 0x20 record which branch
            // was taken.
            viewerUiStateLabel2 = if (viewerUiStateEnabled) {
                endRecommendTitle.resources.getString(StringIds.next_episode_for_free)
            } else {
                endRecommendTitle.resources.getString(StringIds.next_episode)
            }
        }
        val dirtyFlagsAndLong5 = dirtyFlags and 0x12L
        // The secondary button is enabled only when the service is available and there is no score
        // yet. Available without a score gives true, available with a score gives false, and
        // unavailable always gives false. The 0x1000 test is true whenever availability was true
        // in this pass.
        val endButtonSecondaryEnabled = if (dirtyFlagsAndLong5 != 0L && endViewDataIsServiceAvailable) {
            if ((dirtyFlags and 0x1000L) != 0L) !endViewDataHasScore else false
        } else {
            false
        }
        // One-time setup on a full rebind: corner radii, the error cover's three texts, and the
        // listeners that route clicks to onItemClick ids 2, 3 and 1.
        if ((dirtyFlags and 0x10L) != 0L) {
            endHeader.setCornerRadius(
                endHeader.resources.getDimension(DimenRes.default_round_radius)
            )
            this.endErrorCover.setPrimaryButtonText(
                this.root.resources.getString(StringIds.network_error_retry_button)
            )
            this.endErrorCover.setSubtitle(
                this.root.resources.getString(StringIds.network_error_description)
            )
            this.endErrorCover.setTitle(
                this.root.resources.getString(StringIds.network_error_title)
            )
            endNextContainer.setCornerRadius(
                endNextContainer.resources.getDimension(PaymentDimenRes.payment_starter_pack_balloon_radius)
            )
            this.endNextBadge.setOnClickListener(this.secondClickListener)
            this.endRecommendContainer.setOnClickListener(this.thirdClickListener)
            endButtonContainer.setCornerRadius(
                endButtonContainer.resources.getDimension(DimenRes.default_round_radius)
            )
            this.endButtonSecondary.setOnClickListener(this.firstClickListener)
        }
        // Applies every endViewData-derived value. On the first pass this runs together with the
        // 0x10 setup, so the defaults are applied while endViewData is still null.
        if (dirtyFlagsAndLong5 != 0L) {
            endHeader.setVisibility(booleanUtilYEndViewDataGiftBo)
            endFooter.setVisibility(booleanUtilYEndViewDataEvent)
            this.endTitle.setHtmlText(stringValueOfEndViewDataCommen)
            TextBindingAdapter.setText(headerText, endViewDataDataTitleName)
            endNextThumbnail.setVisibility(booleanUtilYViewerUiStateEnabled)
            endNextTitle.setStyledText(endViewDataEventLogState)
            TextBindingAdapter.setText(endNextSubtitle, endViewDataDataDisplayWriter)
            this.endNextDescription.setCompactCount(endViewDataCommentCountValue.toLong())
            this.endNextBadge.isEnabled = endViewDataIsServiceAvailable
            this.endRecommendContainer.isEnabled = endViewDataIsServiceAvailable
            this.endButtonPrimary.isEnabled = endViewDataIsServiceAvailable
            TextBindingAdapter.setText(endButtonPrimary, endViewDataScoreText)
            endButtonPrimary.setSelectedState(endViewDataHasScore)

            endButtonSecondary.isEnabled = endButtonSecondaryEnabled
            TextBindingAdapter.setText(endButtonSecondary, stringValueOfEndViewDataHasSc)

            this.endButtonIcon.isEnabled = endViewDataIsServiceAvailable
            this.endButtonIcon.setSelectedState(endViewDataHasScore)
            // Alpha is only written when the build SDK reported by ViewDataBinding is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.endRecommendImage.alpha = floatValueOfEndViewDataCommen
            }
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            // The app's view states: Hidden shows the content, Collapsed the network error cover.
            this.endErrorCover.root.setVisibility(viewStateIsCollapsed)
            this.layoutRoot.setVisibility(viewStateIsHidden)
        }
        // Runs on a viewerUiState change or a full rebind, setting the recommend title, the button
        // container's visibility and the button label.
        if ((dirtyFlags and 0x18L) != 0L) {
            TextBindingAdapter.setText(this.endRecommendTitle, viewerUiStateLabel2)

            this.endButtonContainer.setVisibility(booleanUtilYEndViewDataHasSc)
            TextBindingAdapter.setText(this.endButtonLabel, viewerUiStateLabel)
        }
        // Runs the included cover's pending bindings after this binding's own, which includes the
        // texts set on it in the 0x10 branch.
        executeBindingsOn(this.endErrorCover)
    }

    /**
     * Reports every variable id as unhandled, so variables can only be set through the typed
     * setters.
     */
    override fun setVariable(variableId: Int, o: Any?): Boolean {
        return false
    }

    /**
     * Id 1 (endButtonSecondary) runs onClickStarScore, id 2 (endNextBadge) runs onClickPost, and
     * id 3 (endRecommendContainer) runs onClickComment. A null endViewData or a null callback does
     * nothing.
     */
    override fun onItemClick(i: Int) {
        when (i) {
            1 -> {
                endViewData?.onClickStarScore?.invoke()
            }
            2 -> {
                endViewData?.onClickPost?.invoke()
            }
            3 -> {
                endViewData?.onClickComment?.invoke()
            }
        }
    }

    companion object {
        /**
         * Declares, for 25 binding slots, that the root in slot 0 includes layout_error_cover,
         * whose binding is placed in slot 20.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(25)

        @JvmField
        val sViewIdMap: SparseIntArray = SparseIntArray()

        init {
            INCLUDES.setIncludes(
                0,
                arrayOf("layout_error_cover"),
                intArrayOf(20),
                intArrayOf(LayoutIds.layout_error_cover)
            )
            // Views located by id rather than by binding tag, assigned slots 21 to 24 after the
            // tagged ones.
            sViewIdMap.put(IdRes.viewer_end_title, 21)
            sViewIdMap.put(IdRes.viewer_end_view_star_comment_container, 22)
            sViewIdMap.put(IdRes.giftbox_image, 23)
            sViewIdMap.put(IdRes.promotion_bm_arrow, 24)
        }
    }
}
