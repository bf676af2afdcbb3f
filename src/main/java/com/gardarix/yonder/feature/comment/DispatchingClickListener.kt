/*
 * Dispatches a click to a screen-specific action chosen by clickId, casting target to the class
 * that code needs. The listener keeps no state of its own, so an instance always performs the same
 * action, and the clicked view is passed on only by code 4. Any unmatched id pops the back stack
 * of the navigation controller found from target as a view.
 */
package com.gardarix.yonder.feature.comment

import android.view.View
import androidx.navigation.Navigation
import com.facebook.internal.CallbackManagerImpl
import com.gardarix.yonder.domain.comment.model.CommentFilter
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.device.DeviceManagementFragment
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.explore.RankingTitleListFragment
import com.gardarix.yonder.feature.home.HomeFrontBannerFragment
import com.gardarix.yonder.feature.home.viewholder.HomeFeaturedTitleComponentViewHolder
import com.gardarix.yonder.feature.library.LibraryFragment
import com.gardarix.yonder.feature.login.FacebookLoginCallback
import com.gardarix.yonder.feature.login.LoginFragment
import com.gardarix.yonder.feature.search.SearchFragment
import com.gardarix.yonder.feature.search.word.SearchWordFragment
import com.gardarix.yonder.feature.titledetail.TitleDetailSuspendedListFragment
import com.gardarix.yonder.feature.viewer.fragment.CoachMarkFragment
import com.gardarix.yonder.navigation.ActivityStarter

class DispatchingClickListener(val target: Any, val clickId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickId) {
            // Code 0 switches the comment filter to TOP, passing null as the second argument.
            0 -> (target as CommentFragment).viewModel.updateFilter(CommentFilter.TOP, null)
            1 -> (target as DeviceManagementFragment).viewModel.refreshDeviceList()
            // Code 2 needs the fragment's navigator to be an ActivityStarter; if it is not, the
            // cast throws.
            2 -> ((target as RankingTitleListFragment).navigator as ActivityStarter).openLibrary()
            // Code 3 runs the banner's close callback before dismissing it.
            3 -> {
                (target as HomeFrontBannerFragment).onClose()
                (target as HomeFrontBannerFragment).dismiss()
            }

            4 -> (
                target as HomeFeaturedTitleComponentViewHolder.FeaturedTitleItemAdapter
            ).onItemClick(
                v
            )
            5 -> {
                // Code 5 shows the confirm dialog only while the fragment has a context; when it
                // is detached, the click does nothing.
                val context = (target as LibraryFragment).context
                if (context != null) {
                    val stringResources = target.getString(commonStringR.unable_eldelin)
                    context.showConfirmDialog(stringResources)
                }
            }

            6 -> {
                val fragment = target as LoginFragment
                // Code 6 makes a fresh callback manager on every click and registers a callback
                // bound to this fragment. It then starts login asking for the email permission and
                // reports the start with the provider's code.
                val callbackManager = CallbackManagerImpl()
                val facebookLoginManager = fragment.facebookLoginManager
                facebookLoginManager.registerCallback(
                    callbackManager,
                    FacebookLoginCallback(fragment)
                )
                facebookLoginManager.logIn(
                    fragment.requireActivity(),
                    callbackManager,
                    listOf("email")
                )
                fragment.onLoginStart(OAuthProvider.FACEBOOK.code)
            }

            7 -> {
                val fragment = target as SearchFragment
                // Code 7 clears the search text and reuses the word fragment found by its
                // class-name tag, creating one if none is found. It shows that fragment in the
                // container and then requests focus for the edit text.
                fragment.binding.editTextSearch.setText(null as CharSequence?)
                val wordFragment = fragment.childFragmentManager.findFragmentByTag(SearchWordFragment::class.java.name)
                    ?: SearchWordFragment()
                fragment.childFragmentManager.beginTransaction()
                    .replace(fragment.binding.fragmentContainerViewSearch.id, wordFragment, SearchWordFragment::class.java.name)
                    .commitAllowingStateLoss()
                fragment.searchViewModel.updateEditTextFocus(true)
            }

            // Code 8 acts as if back were pressed in the hosting activity.
            8 -> (target as TitleDetailSuspendedListFragment).requireActivity()
                .onBackPressed()

            9 -> {
                (target as CoachMarkFragment).viewModel.markCoachMarkShown()
                (target as CoachMarkFragment).dismiss()
            }

            else -> Navigation.findNavController(target as View).popBackStack()
        }
    }
}
