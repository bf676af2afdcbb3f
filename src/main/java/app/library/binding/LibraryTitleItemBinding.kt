/*
 * Binds one library title row to a LibraryItemState. Setting the model sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock, derives
 * texts, icons and visibilities from the model, and then writes them to the views. The cover's
 * corner radius is applied only on a full rebind. The date line follows the model's DateType:
 * relative text for viewed items, a medium English date for purchased or updated items, and an
 * empty string for Default.
 */
package app.library.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.databinding.loadImageWithPlaceholder
import com.gardarix.yonder.feature.common.databinding.setHtmlText
import com.gardarix.yonder.feature.common.databinding.setTextWithIcon
import com.gardarix.yonder.feature.common.databinding.setCornerRadius
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.StateBadge
import com.gardarix.yonder.feature.library.R
import feature.library.item.LibraryItemState
import java.text.DateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.gardarix.yonder.feature.common.R as CommonR

class LibraryTitleItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    imageView1: ShapeableImageView,
    coverImage: ShapeableImageView,
    dateText: MaterialTextView,
    titleText: MaterialTextView,
    statusText: MaterialTextView,
    subtitleText: MaterialTextView,
    rootLayout: ConstraintLayout
) :
    LibraryThumbnailBinding(
        root,
        imageView1,
        coverImage,
        dateText,
        titleText,
        statusText,
        subtitleText,
        bindingComponent
    ) {

    /**
     * Pending-change bits under synchronized(this): 1 for a new model and 2 for a full rebind. All
     * bits start set, so the first pass does everything.
     */
    private var mDirtyFlags: Long = -1

    init {
        this.thumbnailImage.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.badgeText.setTag(null)
        rootLayout.setTag(null)
        this.coverImage.setTag(null)
        this.statusText.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * mapBindings gathers the 7 tagged views, and the private constructor casts them by index.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            7,
            null,
            null
        )
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : this(
        bindingComponent,
        root,
        bindings[2] as ShapeableImageView,
        bindings[1] as ShapeableImageView,
        bindings[5] as MaterialTextView,
        bindings[6] as MaterialTextView,
        bindings[4] as MaterialTextView,
        bindings[3] as MaterialTextView,
        bindings[0] as ConstraintLayout
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any variable id sets the model, and a value that is not a LibraryItemState throws
        // ClassCastException.
        setThumbnailModel(variable as LibraryItemState?)
        return true
    }

    override fun setThumbnailModel(thumbnailModel: LibraryItemState?) {
        this.thumbnailModel = thumbnailModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(73)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) {
            mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Taking and clearing the flags in one locked step keeps a change made during binding for
        // the next pass.
        val flags: Long = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        val model = thumbnailModel
        var genreNames: Collection<String>? = null
        var thumbnailUrl: String? = null
        var title: String? = null
        var formattedDate: String? = null
        var genreText: String? = null
        var episodeCountText: String? = null
        var isRankVisible = false
        var isSubtitleVisible = false
        var isNotCompleted = false
        var stateBadgeRes = 0
        var promotionBadgeRes = 0
        // bit 0: model changed, bit 1: full rebind
        if (flags and 3L != 0L) {
            var dateType: LibraryItemState.DateType? = null
            var stateBadge: StateBadge? = null
            var promotionBadge: PromotionBadge? = null
            var episodeCount = 0
            // With a null model, dateType and promotionBadge stay null, the texts stay null and
            // episodeCount stays 0. The date view and badge image still end up visible, because
            // only Default and NONE hide them.
            if (model != null) {
                dateType = model.dateType
                genreNames = model.genreList
                thumbnailUrl = model.thumbnail
                val context = root.context
                formattedDate = when (val dtype = model.dateType) {
                    is LibraryItemState.DateType.Viewed -> {
                        val viewDate: Long = dtype.viewedAt
                        // The elapsed time picks the branch. For example, 90 minutes gives minutes
                        // 90, hours 1 and days 0, so the third branch formats 1 with the day
                        // plurals. A viewedAt later than currentTime gives negative minutes and
                        // falls into the first branch.
                        val elapsedTime = dtype.currentTime - dtype.viewedAt
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime)
                        val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
                        val days = TimeUnit.MILLISECONDS.toDays(elapsedTime)
                        val dateString = when {
                            minutes < 1 -> context.getString(CommonR.string.common_day_after_in_minute)
                            hours < 1 -> {
                                context.resources.getQuantityString(
                                    CommonR.plurals.common_day_after_in_hour_plurals,
                                    minutes.toInt(),
                                    minutes
                                )
                            }
                            days < 1 -> {
                                context.resources.getQuantityString(
                                    CommonR.plurals.common_day_after_in_day_plurals,
                                    hours.toInt(),
                                    hours
                                )
                            }
                            days < 7 -> {
                                context.resources.getQuantityString(
                                    CommonR.plurals.common_day_after_in_week_plurals,
                                    days.toInt(),
                                    days
                                )
                            }
                            else -> {
                                // Items viewed a week or more ago show the absolute viewed date in
                                // medium style with the English locale, whatever the device locale
                                // is.
                                DateFormat.getDateInstance(
                                    DateFormat.MEDIUM,
                                    Locale.ENGLISH
                                ).format(viewDate)
                            }
                        }
                        "${context.getString(CommonR.string.library_title_list_viewed)} $dateString"
                    }
                    is LibraryItemState.DateType.Purchased -> {
                        val purchaseDate =
                            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
                                .format(dtype.timeMillis)
                        "${context.getString(CommonR.string.library_title_list_purchased)} $purchaseDate"
                    }
                    is LibraryItemState.DateType.Updated -> {
                        val updatedDate =
                            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
                                .format(dtype.timeMillis)
                        "${context.getString(CommonR.string.library_title_list_updated)} $updatedDate"
                    }
                    is LibraryItemState.DateType.Default -> {
                        ""
                    }
                }
                stateBadge = model.stateBadge
                promotionBadge = model.promotionBadge
                title = model.title
                episodeCount = model.episodeCount
                genreText = model.genreList.joinToString(separator = " \uff65 ")
            }
            val isDateTypeDefault = dateType is LibraryItemState.DateType.Default
            // A null badge also counts as visible here, since only PromotionBadge.NONE hides the
            // image.
            isRankVisible = promotionBadge != PromotionBadge.NONE
            // The subtitle hides when there are no episodes. The count text is still formatted,
            // with 0 as the plural quantity.
            isSubtitleVisible = episodeCount != 0
            episodeCountText = subtitleText.resources.getQuantityString(
                CommonR.plurals.library_title_list_episode_count,
                episodeCount,
                episodeCount
            )
            // A resource id of 0 means no badge icon.
            stateBadgeRes = if (stateBadge != null) stateBadge.resId else 0
            promotionBadgeRes = if (promotionBadge != null) promotionBadge.resId else 0
            // The date line shows for every DateType except Default.
            isNotCompleted = !isDateTypeDefault
        }
        if (flags and 3L != 0L) {
            // thumbnailImage shows the promotion badge icon, titleText the date line, subtitleText
            // the episode count, badgeText the genres, and statusText the title with its state
            // badge.
            thumbnailImage.setImageResource(
                promotionBadgeRes
            )
            thumbnailImage.setVisibility(
                visible = isRankVisible
            )
            TextViewBindingAdapter.setText(titleText, formattedDate)
            titleText.setVisibility(
                visible = isNotCompleted
            )
            subtitleText.setHtmlText(
                html = episodeCountText
            )
            subtitleText.setVisibility(
                visible = isSubtitleVisible
            )
            TextViewBindingAdapter.setText(badgeText, genreText)

            // 0 and 8 are View.VISIBLE and View.GONE, so the genre text hides when the list is
            // null or empty.
            val genreVisibility = if (genreNames != null && genreNames.isNotEmpty()) {
                0
            } else {
                8
            }
            badgeText.visibility = genreVisibility

            coverImage.loadImageWithPlaceholder(
                imageUrl = thumbnailUrl,
                placeholder = null,
                placeholderDrawable = null
            )

            // The title gets the state badge icon, offset by the two inset dimensions.
            statusText.setTextWithIcon(
                text = title,
                stateBadge = stateBadgeRes,
                translateX = statusText.resources.getDimension(R.dimen.library_item_title_badge_inset_right),
                translateY = statusText.resources.getDimension(R.dimen.library_item_title_badge_inset_top)
            )
        }
        // The corner radius depends only on a resource, so it is set on a full rebind and not on
        // every model change.
        if (flags and 2L != 0L) {
            coverImage.setCornerRadius(
                cornerRadius = coverImage.resources.getDimension(R.dimen.library_item_thumbnail_corner_radius)
            )
        }
    }
}
