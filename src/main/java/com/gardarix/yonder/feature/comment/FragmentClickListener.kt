/*
 * Routes a click to an action on one of several fragments, chosen by an integer fixed at
 * construction. Each branch casts the stored fragment to the class it expects, so a mismatched
 * kind and fragment throws ClassCastException when clicked. Branches start navigation through the
 * fragment's navigation helper, save a comment, leave the redeem screen, or record a coach mark as
 * shown and close it.
 */
package com.gardarix.yonder.feature.comment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.account.AccountActivity
import com.gardarix.yonder.feature.common.device.DeviceManagementFragment
import com.gardarix.yonder.feature.explore.ExploreHomeFragment
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.promotion.redeem.ui.RedeemFragment
import com.gardarix.yonder.feature.viewer.fragment.CoachMarkFragment
import com.gardarix.yonder.navigation.ActivityStarter
import intents.newIntent
import kotlinx.coroutines.launch

class FragmentClickListener(
        val fragment: Fragment,
        val kind: Int
) : View.OnClickListener {

    // kind selects the screen: 0 comment editor, 1 device management, 2 explore home,
    // 3 library, 4 redeem, anything else the coach mark.
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val editorFragment = fragment as CommentEditorFragment
                // The launch is tied to the view lifecycle, so the registration is cancelled if
                // the view is destroyed. The launch does not wait for registration, so the log
                // below may be sent before it finishes.
                editorFragment.viewLifecycleOwner.lifecycleScope.launch {
                    editorFragment.registerComment()
                }
                view.logView { event { name = editorFragment.onCommentRegisterLog() } }
            }
            1 -> {
                (fragment as DeviceManagementFragment).activityNavigation.startDefault()
            }
            // The fragment's navigation object must be an ActivityStarter, or this cast throws.
            2 -> {
                ((fragment as ExploreHomeFragment).activityNavigation as ActivityStarter).openLibrary()
            }
            3 -> {
                val starter = (fragment as LibraryFragment).navigator as ActivityStarter
                // The account screen is started with the navigator's context instead of the
                // fragment's.
                val context = starter.context
                context.startActivity(newIntent(context, AccountActivity::class))
            }
            4 -> {
                val redeemFragment = fragment as RedeemFragment
                // The keyboard is hidden before going back. The safe call skips this step when the
                // input method manager is null.
                redeemFragment.inputMethodManager?.hideSoftInputFromWindow(redeemFragment.binding.codeInput.windowToken, 0)
                // The activity is null once the fragment is detached, and then nothing happens.
                redeemFragment.activity?.onBackPressed()
            }
            else -> {
                val coachMarkFragment = fragment as CoachMarkFragment
                // The coach mark is recorded as shown before the dialog is dismissed.
                coachMarkFragment.viewModel.markCoachMarkShown()
                coachMarkFragment.dismiss()
            }
        }
    }
}
