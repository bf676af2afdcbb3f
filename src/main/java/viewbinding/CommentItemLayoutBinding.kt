/*
 * Built only through inflate, which casts the inflated view to ConstraintLayout; when
 * attachToParent is true, LayoutInflater returns the parent instead, so that parent must then be a
 * ConstraintLayout.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.gardarix.yonder.feature.comment.CommentLayouts

/**
 * View binding of comment_item_deleted: the row shown for a deleted or blinded comment.
 */
class CommentItemLayoutBinding private constructor(@JvmField val root: ConstraintLayout) {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentItemLayoutBinding =
            CommentItemLayoutBinding(
                inflater.inflate(CommentLayouts.comment_item_deleted, parent, attachToParent) as ConstraintLayout,
            )
    }
}
