/*
 * Reacts to each AccountInfo emitted during logout. Once logout has completed, it ends the session
 * with the provider the user signed in with, calls the fragment's logoutBraze and finishes the
 * activity. A failure caused by an IOException collapses the view state instead. Every emission,
 * whatever its state, then pushes the account info and the logout description lines into the
 * fragment's binding.
 */
package com.gardarix.yonder.feature.login

import account.AccountInfo
import account.LogoutState
import auth.model.AuthUser
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import com.gardarix.yonder.feature.common.ArrayRes
import com.gardarix.yonder.feature.common.view.ViewState
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import java.io.IOException

internal class LogoutStateCollector(private val fragment: LogoutFragment) : FlowCollector<AccountInfo> {

    override suspend fun emit(value: AccountInfo) {
        val logoutState = value.logoutState
        val loginUser = value.user
        val isLoggedOut = logoutState == LogoutState.LoggedOut

        if (isLoggedOut) {
            when (loginUser) {
                is AuthUser.RegisteredUser.EmailUser -> {
                    Logger.debug("logout email complete")
                }
                is AuthUser.RegisteredUser.SnsUser -> {
                    // Only Facebook and Google sessions are ended here; any other provider is
                    // logged as a warning and skipped.
                    when (loginUser.snsCd) {
                        OAuthProvider.FACEBOOK -> {
                            fragment.facebookLoginManager.logOut()
                            Logger.debug("Facebook logout completed")
                        }
                        OAuthProvider.GOOGLE -> {
                            fragment.googleSignInClient.signOut().addOnCompleteListener { }
                        }
                        else -> Logger.warn("Unknown OAuth provider. ${loginUser.snsCd.name}")
                    }
                }
            }

            fragment.logoutBraze()
            fragment.activity?.finish()
        } else if (logoutState is LogoutState.LogoutFailed && logoutState.exception is IOException) {
            fragment.binding.setViewState(ViewState.CollapsedState.instance)
        }

        fragment.binding.setAccountInfo(value)
        // The description array is read from resources again on every emission.
        fragment.binding.setDescriptionLines(fragment.resources.getStringArray(ArrayRes.upon_logout_description).toList())
    }
}
