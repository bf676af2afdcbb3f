/*
 * Binds a TitleDetailInfoUiState to a title-detail info layout made of 47 mapped view slots. The
 * slots found by mapBindings are handed to TitleBodyBindingBase as typed view fields. setModel
 * stores the state, sets a dirty bit and requests a rebind; invalidateAll requests a full rebind.
 * executeBindings takes and clears the dirty flags under a lock, derives display values from the
 * model (or defaults when it is null), then writes text, visibility and images. On the initial
 * bind it also attaches the click handler, whose handleClick forwards the daily-unlock info to the
 * model's callback.
 */
package titledetail.databinding

import adapters.TextBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.viewer.benefit.DailyUnlockInfo
import callback.EpisodeClickHandler
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.loadImageFromItem
import com.gardarix.yonder.feature.common.databinding.loadImageWithPlaceholder
import com.gardarix.yonder.feature.common.databinding.LayoutChangeListener
import com.gardarix.yonder.feature.common.databinding.ScaleCropTransformation
import com.gardarix.yonder.feature.common.databinding.setCompactCount
import com.gardarix.yonder.feature.common.databinding.setCountdownDealDay
import com.gardarix.yonder.feature.common.databinding.setHtmlText
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.common.view.ReadMoreTextView
import com.gardarix.yonder.feature.titledetail.ViewIdResources
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState
import app.model.Thumbnail
import androidx.core.text.parseAsHtml
import binding.BindingTags
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The bindings array is indexed by slot: slots 0 to 29 come from tagged layout views, and slots 30
 * to 46 from the id map in the companion object; the constructor casts each slot to the view type
 * the base class expects.
 */
class TitleDetailInfoBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    TitleBodyBindingBase(
        bindingComponent,
        view,
        bindings[5] as MaterialTextView,
        bindings[14] as LinearLayout,
        bindings[15] as MaterialTextView,
        bindings[7] as View,
        bindings[6] as ImageView,
        bindings[26] as View,
        bindings[27] as LinearLayout,
        bindings[44] as ImageView,
        bindings[29] as MaterialTextView,
        bindings[28] as MaterialTextView,
        bindings[23] as View,
        bindings[24] as ConstraintLayout,
        bindings[40] as ImageView,
        bindings[25] as MaterialTextView,
        bindings[4] as MaterialTextView,
        bindings[17] as RecyclerView,
        bindings[11] as LinearLayout,
        bindings[21] as MaterialTextView,
        bindings[18] as View,
        bindings[19] as ConstraintLayout,
        bindings[20] as ImageView,
        bindings[22] as MaterialTextView,
        bindings[13] as View,
        bindings[0] as LinearLayout,
        bindings[12] as MaterialTextView,
        bindings[16] as ReadMoreTextView,
        bindings[2] as ShapeableImageView,
        bindings[1] as ImageView,
        bindings[3] as MaterialTextView,
        bindings[46] as View,
        bindings[10] as View,
        bindings[8] as LinearLayout,
        bindings[9] as MaterialTextView
    ),
    EpisodeClickHandler.ClickCallback {

    /**
     * Pending-rebind bits, read and written only under the object's lock; -1 marks every bit until
     * the init block narrows it to the initial-bind bit.
     */
    var dirtyFlags: Long = -1L
    /**
     * Created in init before invalidateAll runs, because the initial-bind pass in executeBindings
     * attaches it to ratingLayout.
     */
    val clickListener: EpisodeClickHandler

    /**
     * Clearing each view's tag removes the layout tag used only to find the view during mapping,
     * and tagging the root view with this binding lets it be found from the view later.
     */
    init {
        this.summaryText.setTag(null)
        this.infoContainer.setTag(null)
        this.authorText.setTag(null)
        this.authorDivider.setTag(null)
        this.authorImage.setTag(null)
        this.headerDivider.setTag(null)
        this.tagContainer.setTag(null)
        this.tagText.setTag(null)
        this.genreText.setTag(null)
        this.genreDivider.setTag(null)
        this.ratingLayout.setTag(null)
        this.ratingText.setTag(null)
        this.reviewText.setTag(null)
        this.listView.setTag(null)
        this.footerContainer.setTag(null)
        this.footerText.setTag(null)
        this.footerDivider.setTag(null)
        this.subscribeLayout.setTag(null)
        this.subscribeIcon.setTag(null)
        this.subscribeText.setTag(null)
        this.subscribeDivider.setTag(null)
        this.actionContainer.setTag(null)
        this.actionText.setTag(null)
        this.descriptionText.setTag(null)
        this.thumbnailImage.setTag(null)
        this.shareIcon.setTag(null)
        this.shareText.setTag(null)
        this.bottomDivider.setTag(null)
        this.bottomContainer.setTag(null)
        this.bottomText.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        this.clickListener = EpisodeClickHandler(this)
        invalidateAll()
    }

    /**
     * Builds the slot array by walking the view tree with 47 slots, using viewIdIndexMap for views
     * that are found by id rather than by tag.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 47, null, viewIdIndexMap)
    )

    /**
     * True while any dirty bit is set, including the -1 start value and the bits added by setModel
     * or invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the flags with only the initial-bind bit, which still passes the model check (dirty
     * and 3) and also triggers the click listener and placeholder step.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Returns false because this binding registers no observable fields, so no field change
     * triggers a rebind.
     */
    override fun onFieldChange(
        localFieldId: Int,
        source: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Accepts no variable by id and returns false, so the model reaches this binding only through
     * setModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * The flags are copied and cleared in one locked step, so a setModel call that arrives during
     * the binding pass sets a fresh bit and causes another pass.
     */
    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val model = this.model
        var downloadCount = 0.0f
        var countdownDealLeftDays: Int
        var genreName: String?
        var titleName: String?
        var isComplete: Boolean
        var isNotice: Boolean
        var commentCount: Int
        var hasCountdownDeal: Boolean
        var isServiceOpen: Boolean
        var genreText: String?
        var hasDailyUnlockInfo: Boolean
        var backgroundThumbnailSrc: String?
        var dailyUnlockInfo: DailyUnlockInfo?
        var frontThumbnail: Thumbnail?
        var authorName: String?
        var starScoreText: String?
        var synopsis: String?
        var caption: String?
        // Bit 0 marks a model change, bit 1 the initial bind; the higher bits select optional values below
        if ((dirty and 3L) != 0L) {
            // Values used only to compute other locals inside this block.
            val backgroundThumbnail: Thumbnail?
            val countdownDealEpisodes: Int
            val isServiceClosed: Boolean
            // With a null model every value falls back to null, false or 0, so all sections that
            // depend on flags are hidden and the text views are given null.
            if (model != null) {
                countdownDealLeftDays = model.countdownDealLeftDays
                genreName = model.genre.name
                titleName = model.noticeTitle
                isComplete = model.isCompleted
                isNotice = model.hasNoticeTitle
                downloadCount = model.downloadCount
                hasCountdownDeal = model.hasCountdownDeal
                authorName = model.authorName
                starScoreText = model.starScoreText
                isServiceClosed = model.isServiceClosed
                countdownDealEpisodes = model.countdownDealEpisodes
                backgroundThumbnail = model.backgroundThumbnail
                dailyUnlockInfo = model.titlePromotionInfo?.dailyUnlockInfo
                commentCount = model.commentCount
                frontThumbnail = model.frontThumbnail
                synopsis = model.synopsis
                caption = model.noticeDescription
            } else {
                authorName = null
                caption = null
                starScoreText = null
                backgroundThumbnail = null
                genreName = null
                titleName = null
                isServiceClosed = false
                countdownDealEpisodes = 0
                isNotice = false
                countdownDealLeftDays = 0
                isComplete = false
                hasCountdownDeal = false
                dailyUnlockInfo = null
                commentCount = 0
                frontThumbnail = null
                synopsis = null
            }
            // Records the completion, notice and service-open choices as extra dirty bits; bit 8
            // (notice) and bit 128 (service open) gate the derived values computed after this
            // block.
            dirty = if (isComplete) dirty or 32L else dirty or 16L
            if ((dirty and 3L) != 0L) {
                dirty = if (isNotice) dirty or 8L else dirty or 4L
            }
            isServiceOpen = !isServiceClosed
            // Formats the countdown-deal free-episode text with the view's resources; for example,
            // 3 episodes is formatted with 3. With a null model it is formatted with 0.
            genreText = this.genreText.resources.getString(
                StringResources.title_detail_countdown_deal_free_ep,
                countdownDealEpisodes
            )
            hasDailyUnlockInfo = dailyUnlockInfo != null
            if ((dirty and 3L) != 0L) {
                dirty = if (isServiceOpen) dirty or 128L else dirty or 64L
            }
            backgroundThumbnailSrc = backgroundThumbnail?.src
        } else {
            genreText = null
            authorName = null
            dailyUnlockInfo = null
            starScoreText = null
            synopsis = null
            genreName = null
            titleName = null
            isServiceOpen = false
            hasDailyUnlockInfo = false
            isNotice = false
            countdownDealLeftDays = 0
            isComplete = false
            caption = null
            backgroundThumbnailSrc = null
            hasCountdownDeal = false
            frontThumbnail = null
            commentCount = 0
        }
        // The notice description counts only when bit 8 was set, that is, when the model has a
        // notice title.
        var isNoticeDescription = false
        if ((dirty and 8L) != 0L) {
            isNoticeDescription = model?.noticeDescription != null
        }
        // True only when the title is complete and the service is open. For example, complete with
        // service closed gives false and hides authorDivider.
        val isCompleteAndOpen = if ((dirty and 3L) != 0L) {
            if (isComplete) isServiceOpen else false
        } else {
            false
        }
        // An empty list gives isEmpty true, so the value is false and the list is hidden; only set
        // when bit 128 marked the service open.
        var subGenres = false
        if ((dirty and 128L) != 0L) {
            // A missing list counts as not empty
            subGenres = !(model?.subGenres?.isEmpty() ?: false)
        }
        // Re-applies the gates: a description without a notice title stays hidden, and the
        // sub-genre list stays hidden while the service is closed.
        if ((dirty and 3L) != 0L) {
            if (!isNotice) {
                isNoticeDescription = false
            }
            if (!isServiceOpen) {
                subGenres = false
            }
        } else {
            subGenres = false
            isNoticeDescription = false
        }
        // All model-driven view updates run together whenever the model changed or a full rebind
        // was requested.
        if ((dirty and 3L) != 0L) {
            TextBindingAdapter.setText(this.summaryText, authorName)
            this.infoContainer.setVisibility(isServiceOpen)
            this.authorText.setCompactCount(commentCount)
            this.authorDivider.setVisibility(isCompleteAndOpen)
            this.authorImage.setVisibility(isComplete)
            this.headerDivider.setVisibility(hasCountdownDeal)
            this.tagContainer.setVisibility(hasCountdownDeal)
            this.tagText.setCountdownDealDay(countdownDealLeftDays)
            this.genreText.setHtmlText(genreText)
            this.genreDivider.setVisibility(hasDailyUnlockInfo)
            this.ratingLayout.setVisibility(hasDailyUnlockInfo)
            // The text is written only when dailyUnlockInfo is present; without it ratingLayout is
            // hidden and the previous text is left in place.
            val dailyUnlockView = this.ratingText
            if (dailyUnlockInfo != null) {
                val dailyUnlockText: CharSequence
                // A joined user sees the remaining pass count (null counts as 0) and the next
                // charge time formatted as HH:mm in the default locale; a null time is formatted
                // from 0 milliseconds.
                if (dailyUnlockInfo.joined) {
                    val chargeTimeText = SimpleDateFormat("HH:mm", Locale.getDefault())
                        .format(Date(dailyUnlockInfo.dailyUnlockTime ?: 0L))
                    dailyUnlockText = dailyUnlockView.context.getString(
                        StringResources.title_detail_info_daily_unlock_remain_ticket,
                        dailyUnlockInfo.availablePassCount ?: 0,
                        chargeTimeText
                    )
                } else {
                    // A null pelsaTroCount counts as 0, so it shows the unavailable text. For
                    // example, 3 shows the available text with 3.
                    val pelsaTroCount = dailyUnlockInfo.pelsaTroCount
                    val ticketText = if ((pelsaTroCount ?: 0) > 0) {
                        dailyUnlockView.context.getString(
                            StringResources.title_detail_info_daily_unlock_available_ticket,
                            pelsaTroCount ?: 0
                        )
                    } else {
                        dailyUnlockView.context.getString(
                            StringResources.title_detail_info_daily_unlock_unavailable_ticket
                        )
                    }
                    // Both ticket strings are parsed as HTML, so markup in those resources is
                    // rendered rather than shown as text.
                    dailyUnlockText = ticketText.parseAsHtml()
                }
                dailyUnlockView.text = dailyUnlockText
            }
            TextBindingAdapter.setText(this.reviewText, genreName)
            // Visible only when the service is open and the sub-genre value above is true.
            this.listView.setVisibility(subGenres)
            TextBindingAdapter.setText(this.footerText, titleName)
            this.footerText.setVisibility(isNotice)
            this.footerDivider.setVisibility(isNotice)
            this.subscribeLayout.setVisibility(isNotice)
            this.subscribeIcon.setVisibility(isNotice)
            // Visible only when there is a notice title and its description is not null.
            this.subscribeText.setVisibility(isNoticeDescription)
            this.subscribeDivider.setVisibility(isServiceOpen)
            this.actionContainer.setVisibility(isServiceOpen)
            TextBindingAdapter.setText(this.actionText, starScoreText)
            TextBindingAdapter.setText(this.descriptionText, synopsis)
            this.descriptionText.setVisibility(isServiceOpen)
            this.thumbnailImage.loadImageFromItem(frontThumbnail)
            val backgroundView = this.shareIcon
            // The background is loaded once the view has its size, so the transformation can use it
            if (backgroundView.isLaidOut && !backgroundView.isLayoutRequested) {
                Glide.with(backgroundView.context)
                    .load(backgroundThumbnailSrc)
                    .transform(ScaleCropTransformation())
                    .into(backgroundView)
            } else {
                backgroundView.addOnLayoutChangeListener(LayoutChangeListener(backgroundView, backgroundThumbnailSrc))
            }
            TextBindingAdapter.setText(this.shareText, caption)
            this.bottomDivider.setVisibility(isServiceOpen)
            this.bottomContainer.setVisibility(isServiceOpen)
            this.bottomText.setCompactCount(downloadCount)
        }
        // Runs only on a full rebind, so the click listener and the placeholder call on shareIcon
        // are applied once per invalidateAll and not on each model change.
        if ((dirty and 2L) != 0L) {
            this.ratingLayout.setOnClickListener(this.clickListener)
            this.shareIcon.loadImageWithPlaceholder(
                imageUrl = null,
                placeholderDrawable = null,
                placeholder = null
            )
        }
    }

    /**
     * The model is assigned before the dirty bit is set, so the pass triggered by requestRebind
     * reads the new value.
     */
    override fun setModel(model: TitleDetailInfoUiState?) {
        this.model = model
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        notifyPropertyChanged(69)
        requestRebind()
    }

    /**
     * sourceId is ignored; the callback runs only when both the daily-unlock info and
     * onDailyUnlockInfoClick are present, and it receives that info.
     */
    override fun handleClick(sourceId: Int) {
        this.model?.titlePromotionInfo?.dailyUnlockInfo?.let { this.model?.onDailyUnlockInfoClick?.invoke(it) }
    }

    companion object {
        /**
         * Maps view ids to slots 30 to 46 for views found by id during mapping; of these slots
         * only 40, 44 and 46 are passed to the base class.
         */
        @JvmField
        val viewIdIndexMap: SparseIntArray

        init {
            val value = SparseIntArray()
            viewIdIndexMap = value
            value.put(ViewIdResources.thumbnail_container, 30)
            viewIdIndexMap.put(ViewIdResources.thumbnail_background_gradient, 31)
            viewIdIndexMap.put(ViewIdResources.thumbnail_foreground_shadow, 32)
            viewIdIndexMap.put(ViewIdResources.genre_author_container, 33)
            viewIdIndexMap.put(ViewIdResources.dot, 34)
            viewIdIndexMap.put(ViewIdResources.count_container, 35)
            viewIdIndexMap.put(ViewIdResources.view_icon, 36)
            viewIdIndexMap.put(ViewIdResources.star_icon, 37)
            viewIdIndexMap.put(ViewIdResources.comment_icon, 38)
            viewIdIndexMap.put(ViewIdResources.comment_arrow, 39)
            viewIdIndexMap.put(ViewIdResources.daily_unlock_icon, 40)
            viewIdIndexMap.put(ViewIdResources.daily_unlock_title, 41)
            viewIdIndexMap.put(ViewIdResources.daily_unlock_dot, 42)
            viewIdIndexMap.put(ViewIdResources.daily_unlock_info, 43)
            viewIdIndexMap.put(ViewIdResources.countdown_deal_icon, 44)
            viewIdIndexMap.put(ViewIdResources.countdown_deal_dot, 45)
            viewIdIndexMap.put(ViewIdResources.title_detail_list_border, 46)
        }
    }
}
