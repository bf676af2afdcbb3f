/*
 * Binds one comment to a row: executeBindings reads the Comment held in mCommentItem and pushes
 * its author name, text, counts, badge, date and button visibility into the row's views.
 * setCommentItem and invalidateAll record what changed as bits in mDirtyFlags and request a
 * rebind: 0x1 means a new item and 0x2 a full refresh. executeBindings takes and clears those bits
 * under the same lock, so a change made during a pass is kept for the next one. The constructor
 * maps the inflated views, clears their tags and schedules a first full bind.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapter
import binding.BindingTags
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.domain.model.comment.TimeAgo
import com.gardarix.yonder.feature.comment.CommentDimens
import com.gardarix.yonder.feature.comment.CommentDrawables
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.common.StringIds as CommonPlurals
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.setTextWithImageSpan
import com.gardarix.yonder.feature.common.databinding.setSelectedState
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.common.utils.DateFormatType
import comment.Comment
import comment.DateFormatHolder
import androidx.core.content.ContextCompat as DrawableLoader
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The mapped array has nine slots. Slot 0 is the root ConstraintLayout, slot 8 is the dot view
 * registered in sViewsWithIds, and slots 1 to 7 become the five text views and two buttons handed
 * to the base class.
 */
class CommentItemBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CommentItemBinding(
    bindingComponent,
    view,
    bindings[4] as MaterialButton?,
    bindings[3] as MaterialButton?,
    bindings[7] as MaterialTextView?,
    bindings[5] as MaterialTextView?,
    bindings[2] as MaterialTextView?,
    bindings[6] as MaterialTextView?,
    bindings[1] as MaterialTextView?
) {

    /**
     * Starts with every bit set; the init block replaces this with 0x2 through invalidateAll.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        CommentItemBinding.mapViews(bindingComponent, view, 9, sViewsWithIds)
    )

    /**
     * Clears the tag on each bound view and on the root, tags the root with this binding under
     * BindingTags.dataBinding, and then forces a full first bind.
     */
    init {
        logonUserButton.setTag(null)
        otherUserButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        dislikeCountView.setTag(null)
        contentsView.setTag(null)
        dateView.setTag(null)
        likeCountView.setTag(null)
        nickNameView.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(CommentIds.dot, 8)
        }
    }

    override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val item = mCommentItem
        // Bit 0x1 means a new item was set and 0x2 a full invalidation; either one recomputes
        // every value below.
        val itemFlags = localDirtyFlags and 0x3L
        var dislikeCountText: String? = null
        var isLogonUser = false
        var hideReply = false
        var nickName: String? = null
        var hideComment = false
        var showOtherUserButton = false
        var likeCountText: String? = null
        var contents: String? = null
        var topDrawable: Drawable? = null
        if (itemFlags != 0x0L) {
            var likeCount = 0
            var best = false
            var dislikeCount = 0
            // With a null item the defaults stay: both counts format as 0, the name and text are
            // null and there is no badge. Because isLogonUser stays false, the other-user button
            // is shown.
            if (item != null) {
                isLogonUser = item.mine
                likeCount = item.sympathyCount
                best = item.best
                dislikeCount = item.antipathyCount
                nickName = item.userName
                hideComment = item.sympathy
                contents = item.contents
                hideReply = item.antipathy
            }
            if (itemFlags != 0x0L) {
                // Marks which top badge drawable branch was taken
                localDirtyFlags = localDirtyFlags or if (best) 0x8L else 0x4L
            }
            showOtherUserButton = !isLogonUser
            val numberFormat = StringResources.common_number_format_template
            likeCountText = likeCountView.resources.getString(numberFormat, likeCount)
            // Only a best comment gets the top badge drawable; otherwise null is passed as the
            // drawable for the contents text.
            topDrawable = if (best) {
                DrawableLoader.getDrawable(contentsView.context, CommentDrawables.ic_badge_top)
            } else {
                null
            }
            dislikeCountText = dislikeCountView.resources.getString(numberFormat, dislikeCount)
        }

        // Same mask as itemFlags, so views are touched only when the item changed or everything
        // was invalidated; the 0x4 and 0x8 bits added above don't trigger it.
        if (localDirtyFlags and 0x3L != 0x0L) {
            logonUserButton.setVisibility(isLogonUser)
            otherUserButton.setVisibility(showOtherUserButton)
            TextBindingAdapter.setText(dislikeCountView, dislikeCountText)
            dislikeCountView.setSelectedState(hideReply)
            val contentsView = this.contentsView
            contentsView.setTextWithImageSpan(
                contents,
                topDrawable,
                contentsView.resources.getDimension(CommentDimens.comment_top_badge_inset_right),
                this.contentsView.resources.getDimension(CommentDimens.comment_top_badge_inset_top)
            )
            val dateView = this.dateView
            // A null item has no time data, so it shows an empty date.
            val timeAgo = item?.timeFormat
            val first: TimeAgo? = timeAgo?.first
            val second: Long? = item?.timeFormat?.second
            // The first part of timeFormat picks the wording and the second part carries the
            // amount. For example, (MIN, 5) becomes the minute plural with quantity 5, and (HOUR,
            // 2) becomes the hour plural with quantity 2. A missing amount gives null text.
            val dateText: String? = when (first) {
                null -> ""
                TimeAgo.JUST_NOW -> dateView.context.getString(StringResources.comment_list_date_just_now)
                TimeAgo.MIN -> if (second != null) {
                    // toInt keeps only the low 32 bits of the Long, so only amounts within Int
                    // range come through unchanged.
                    val minutes = second.toInt()
                    dateView.context.resources.getQuantityString(
                        CommonPlurals.comment_list_date_before_minute_plurals,
                        minutes,
                        minutes
                    )
                } else {
                    null
                }
                TimeAgo.HOUR -> if (second != null) {
                    val hours = second.toInt()
                    dateView.context.resources.getQuantityString(
                        CommonPlurals.comment_list_date_before_hour_plurals,
                        hours,
                        hours
                    )
                } else {
                    null
                }
                else -> {
                    // Any other TimeAgo shows the absolute registration time: regTime is parsed
                    // with the shared ISO format and reformatted with the MINUTE_ISO pattern in
                    // the device locale. item is non-null here because first was read from it.
                    val format: Format = SimpleDateFormat(DateFormatType.MINUTE_ISO.pattern, Locale.getDefault())
                    val date = DateFormatHolder.ISO_DATE_FORMAT.parse(item!!.regTime)
                    format.format(date?.time)
                }
            }
            dateView.text = dateText
            TextBindingAdapter.setText(likeCountView, likeCountText)
            likeCountView.setSelectedState(hideComment)
            TextBindingAdapter.setText(nickNameView, nickName)
        }
    }

    /**
     * True while any bit in mDirtyFlags is set, that is, from a setCommentItem or invalidateAll
     * call until the next executeBindings takes the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true
            }
            return false
        }
    }

    /**
     * Overwrites the flags with 0x2 rather than adding to them; since 0x2 is inside the 0x3 mask,
     * the next pass still recomputes everything from the current item.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * No variable id is handled here, so the item has to be passed through setCommentItem.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        return false
    }

    /**
     * The field is set before bit 0x1, so whenever executeBindings takes that bit the new item is
     * already in place; notifyPropertyChanged(11) and the rebind request follow.
     */
    override fun setCommentItem(commentItem: Comment?) {
        mCommentItem = commentItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(11)
        requestRebind()
    }
}
