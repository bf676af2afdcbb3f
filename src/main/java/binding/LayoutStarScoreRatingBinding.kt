/*
 * Holds typed references to the star rating views. bind takes the inflated root and finds the
 * rating bar and both buttons by their ids once; the private constructor leaves bind as the only
 * way to create one, and getRoot returns the view passed in.
 */
package binding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.R
import com.gardarix.yonder.feature.viewer.endview.MinStarRatingBar

/**
 * View binding of layout_star_score_rating: the rating bar and the cancel and confirm buttons.
 */
class LayoutStarScoreRatingBinding private constructor(
    private val rootView: View,
    val starScoreRatingBar: MinStarRatingBar,
    val starScoreCancel: Button,
    val starScoreConfirm: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): LayoutStarScoreRatingBinding =
            LayoutStarScoreRatingBinding(
                view,
                view.findViewById(R.id.star_score_rating_bar),
                view.findViewById(R.id.star_score_cancel),
                view.findViewById(R.id.star_score_confirm),
            )
    }
}
