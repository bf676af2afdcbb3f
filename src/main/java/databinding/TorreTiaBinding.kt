/*
 * Binds a topic title item to a thumbnail card: the genre list, a cover image, a promotion badge,
 * the title name with a state badge icon, and a compact view count with an eye icon. setVariable
 * stores the item and sets dirty bit 0. executeBindings takes and clears the dirty bits under the
 * lock and, when bit 0 or bit 1 is set, reads the item's fields and passes them to the shared
 * binding helpers. The card has no click handling, so bit 1 only forces the first refresh after
 * invalidateAll.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import binding.BindingTags
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.R as CommonR
import com.gardarix.yonder.feature.common.databinding.loadImageWithPlaceholder
import com.gardarix.yonder.feature.common.databinding.setTextFromItems
import com.gardarix.yonder.feature.common.databinding.setTextWithIcon
import com.gardarix.yonder.feature.common.databinding.setTextWithImageSpan
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge
import format.NumberFormatUtil
import app.torretia.TorreTiaItem
import app.model.Genre
import promotion.R

public class TorreTiaBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ThumbnailBinding(
    view,
    bindings[2] as ImageView,
    bindings[1] as ShapeableImageView,
    bindings[4] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[5] as MaterialTextView,
    component,
) {
    // bit 0: ui state changed, bit 1: initial binding
    private var mDirtyFlags: Long = -1L

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null))

    init {
        titleText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        thumbnailImage.setTag(null)
        coverImage.setTag(null)
        subtitleText.setTag(null)
        priceText.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        // Sets only bit 1, so the first pass fills the views even before an item is set.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // variableId is ignored; the value is cast to TopicTitle, and a value of another type
        // throws ClassCastException.
        uiState = variable as TorreTiaItem.TopicTitle?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Starts at 0, so a null item still passes a count of 0 to formatCompact rather than
        // leaving the text null.
        var viewCount = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val mUiState: TorreTiaItem.TopicTitle? = uiState
        val changed = dirtyFlags and 0x3L
        val genreList: List<Genre>?
        val thumbnail: String?
        val titleName: String?
        val formattedViewCount: String?
        val stateBadgeResId: Int
        val promotionBadgeResId: Int
        if (changed != 0L) {
            val stateBadge: StateBadge?
            val promotionBadge: PromotionBadge?
            if (mUiState != null) {
                viewCount = mUiState.viewCount
                genreList = mUiState.genreList
                thumbnail = mUiState.thumbnail
                titleName = mUiState.titleName
                stateBadge = mUiState.stateBadge
                promotionBadge = mUiState.promotionBadge
            } else {
                promotionBadge = null
                genreList = null
                thumbnail = null
                titleName = null
                stateBadge = null
            }
            formattedViewCount = NumberFormatUtil.formatCompact(viewCount)
            // An absent badge maps to resource id 0.
            stateBadgeResId = if (stateBadge != null) stateBadge.resId else 0
            promotionBadgeResId = if (promotionBadge != null) promotionBadge.resId else 0
        } else {
            stateBadgeResId = 0
            promotionBadgeResId = 0
            formattedViewCount = null
            genreList = null
            thumbnail = null
            titleName = null
        }
        if (changed != 0L) {
            // In this binding titleText carries the genre list, not the title name. It is hidden
            // when the list is null or empty, for example an empty list gives GONE.
            titleText.setVisibility(
                if (genreList != null && !genreList.isEmpty()) View.VISIBLE else View.GONE
            )
            // Joins the genres with the middle-dot separator string.
            titleText.setTextFromItems(
                genreList,
                titleText.resources.getString(CommonR.string.issuable_middle_dot_margin),
            )
            // thumbnailImage shows the promotion badge; an id of 0 leaves it without a badge
            // image.
            thumbnailImage.setImageResource(promotionBadgeResId)
            // coverImage loads the item's thumbnail through the shared helper, with both extra
            // arguments null.
            coverImage.loadImageWithPlaceholder(thumbnail, null, null)
            // subtitleText shows the title name with the state badge icon, spaced and inset by the
            // collection badge dimensions.
            subtitleText.setTextWithIcon(
                titleName,
                stateBadgeResId,
                subtitleText.resources.getDimension(R.dimen.manual_collection_title_badge_spacing),
                subtitleText.resources.getDimension(R.dimen.manual_collection_title_badge_inset_top),
            )
            // priceText shows the formatted view count after an eye drawable, placed by the
            // view-count inset dimensions.
            priceText.setTextWithImageSpan(
                formattedViewCount,
                AppCompatResources.getDrawable(priceText.context, R.drawable.ic_manual_collection_eye),
                priceText.resources.getDimension(R.dimen.manual_collection_view_count_badge_inset_right),
                priceText.resources.getDimension(R.dimen.manual_collection_view_count_badge_inset_top),
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }
}
