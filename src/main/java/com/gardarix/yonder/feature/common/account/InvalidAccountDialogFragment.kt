/*
 * Shows a non-cancelable dialog with an injected message and an OK button, and runs a logout
 * sequence when that button is pressed. The click handler waits until the view lifecycle is
 * resumed. It then takes the first value of the view model's filteredEvents and, if it is not
 * null, calls the view model's logout and signs out of the Google or Facebook SDK for social
 * users. Afterwards it takes the first value of exposedEvents and, if it is not null, dismisses
 * the dialog and starts default navigation.
 */
package com.gardarix.yonder.feature.common.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import auth.model.AuthUser.RegisteredUser.EmailUser
import auth.model.AuthUser.RegisteredUser.SnsUser
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.createSimpleDialog
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class InvalidAccountDialogFragment : AccountHiltFragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The injected text is used as the dialog's body message.
     */
    @Inject
    lateinit var message: String

    @Inject
    lateinit var activityNavigation: StarterProvider

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var facebookLoginManager: LoginManager

    private val viewModel: InvalidAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Back presses and outside taps cannot close the dialog, so only the OK flow and
        // onDismissRequest dismiss it.
        isCancelable = false
        // The window background is made transparent so only the view from createSimpleDialog is
        // drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The context is cast to Hilt's fragment context wrapper, and the cast throws if it is
        // another type; a null context makes onCreateView return null.
        return context?.let { context ->
            (context as ViewComponentManager.FragmentContextWrapper).createSimpleDialog(
                               message,
                               getString(StringResources.common_ok),
                               onClickStartButton = {
                                   viewLifecycleOwner.lifecycleScope.launch {
                                       // withResumed takes a non-suspending block, so the
                                       // suspending work is started with an inner launch while the
                                       // lifecycle is resumed.
                                       viewLifecycleOwner.lifecycle.withResumed {
                                           launch {
                                               // first() suspends until the flow emits once; a null
                                               // first value skips both the view model logout and
                                               // the SDK sign-out.
                                               viewModel.filteredEvents.first()?.run {
                                                   viewModel.logout()

                                                   when (this) {
                                                       is EmailUser   -> Logger.d("email logout complete")

                                                       is SnsUser     -> {
                                                           when (this.snsCd) {
                                                               OAuthProvider.GOOGLE   -> {
                                                                   // The outcome of the Google sign-out task is ignored
                                                                   // by the empty completion listener.
                                                                   googleSignInClient.signOut()
                                                                       .addOnCompleteListener { }
                                                               }

                                                               OAuthProvider.FACEBOOK -> {
                                                                   facebookLoginManager.logOut()
                                                                   Logger.d("Facebook logout completed")
                                                               }

                                                               else                   -> {
                                                                   // Providers other than Google and Facebook are only
                                                                   // logged and no SDK sign-out runs.
                                                                   Logger.e("Unknown OAuth provider. ${this.snsCd.name}")
                                                               }
                                                           }
                                                       }
                                                   }
                                               }

                                               // This runs after the logout block in the same
                                               // coroutine; a null first value leaves the dialog
                                               // open with no navigation.
                                               viewModel.exposedEvents.first()?.run {
                                                   dismiss()
                                                   activityNavigation.run { startDefault() }
                                               }
                                           }
                                       }
                                   }
                               },
                               onDismissRequest = { dismiss() }
            )
        }
    }
}
