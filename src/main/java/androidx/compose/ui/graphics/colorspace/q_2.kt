/*
 * Reacts to the login screen's result for one of two viewer owners, chosen by the type number.
 */
package androidx.compose.ui.graphics.colorspace

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.endview.ViewerEndViewFragment

/**
 * Handles the return from the login screen opened by the viewer. The type names the owner: 1 is
 * the viewer activity, where a subscription that needed a login is made once the user has logged
 * in; 2 is the end view, which reloads its contents for the logged-in user.
 */
class q_2(private val owner: Any, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user backing out, leaves both owners
        // untouched.
        if (result.resultCode != Activity.RESULT_OK) return
        // Every type but 1 takes the end-view branch. An owner of the other class throws
        // ClassCastException, and with no viewerParams nothing is emitted.
        when (type) {
            1 -> (owner as NovelViewerActivity).subscriptionViewModel.onFeedback(true)
            else -> (owner as ViewerEndViewFragment).viewModel.let { viewModel ->
                viewModel.viewerParams?.let { viewModel.endViewParams.tryEmit(it) }
            }
        }
    }
}
