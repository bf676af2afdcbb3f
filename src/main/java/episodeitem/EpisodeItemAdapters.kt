/*
 * Binding adapter code that writes the right-hand label of an episode row.
 */
package episodeitem

import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.formatRemainingTime

object EpisodeItemAdapters {

    /**
     * The right label of an episode row: free, the rental time left, or unlocked for a bought
     * episode.
     */
    @JvmStatic
    fun setRemainTimeText(textView: MaterialTextView?, remainTime: Long, authority: Authority?, isFree: Boolean) {
        // A null view is a no-op.
        textView ?: return
        val context = textView.context
        // The order matters: free wins even with LEND authority, only LEND shows the time left,
        // and any other authority, null included, shows the unlock label.
        textView.text = when {
            isFree -> context.getString(StringResources.title_detail_episode_user_right_free)
            authority == Authority.LEND -> formatRemainingTime(context, remainTime)
            else -> context.getString(StringResources.title_detail_episode_user_right_unlock)
        }
    }
}
