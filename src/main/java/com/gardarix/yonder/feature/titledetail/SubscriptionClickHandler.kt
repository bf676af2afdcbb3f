/*
 * Toggles the title's subscription on click. When the user is subscribing on a device that needs
 * notification permission, it asks for that permission first. The subscribed flag is read before
 * the coroutine starts, so the toggle flips the state as it was at the tap.
 */
package com.gardarix.yonder.feature.titledetail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.usecase.permission.ProcessNotificationPermissionUseCase
import kotlinx.coroutines.launch

internal class SubscriptionClickHandler(
    private val fragment: TitleDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A missing detail state counts as not subscribed, so the tap subscribes.
        val isSubscribed: Boolean = fragment.binding.detailState?.isSubscribed ?: false

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val context = fragment.requireContext()
            // On Android 13+ ask for notification permission before subscribing
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED &&
                !isSubscribed
            ) {
                // This runs before toggleSubscription in the same coroutine, so if it suspends,
                // the toggle waits for it.
                fragment.processNotificationPermissionUseCase(ProcessNotificationPermissionUseCase.Parameter(false))
            }

            fragment.titleDetailViewModel.toggleSubscription(!isSubscribed)
        }
    }
}
