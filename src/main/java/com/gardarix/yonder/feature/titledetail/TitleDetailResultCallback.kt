/*
 * One activity-result callback is shared by three screens, and type selects the action: 0
 * refreshes subscribed titles on the title detail fragment, 1 retries the viewer, and any other
 * value fetches promotion data on the end view.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.endview.ViewerEndViewFragment

class TitleDetailResultCallback(private val fragment: Any, private val type: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The fragment argument must be the class its type expects, or the cast throws a
        // ClassCastException.
        when (type) {
            0 -> {
                (fragment as TitleDetailFragment).titleDetailViewModel.onUpdatedSubscriptionTitlesState()
            }

            1 -> {
                (fragment as NovelViewerActivity).viewerViewModel.retry()
            }

            else -> {
                (fragment as ViewerEndViewFragment).viewModel.fetchPromotion()
            }
        }
    }
}
