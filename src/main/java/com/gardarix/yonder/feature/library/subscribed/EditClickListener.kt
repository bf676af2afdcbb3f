/*
 * Handles the edit click by logging the analytics event, then navigating to the subscribed edit
 * screen with the current sort type passed as argument text.
 */
package com.gardarix.yonder.feature.library.subscribed

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.library.R

internal class EditClickListener(
    private val fragment: SubscribedFragment,
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        // Logging is skipped when the fragment has no context.
        fragment.context?.logEvent(EditClickEventConfig)

        fragment.findNavController().navigate(
            resId = R.id.navigation_subscribed_edit,
            args = bundleOf(
                "args_sort_type" to fragment.getString((fragment.subscribedViewModel.sortType.value).stringRes)
            )
        )
    }
}
