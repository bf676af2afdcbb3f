/*
 * Takes the Facebook login result and, on success, passes the access token to the login fragment's
 * view model for registration; cancellation is ignored and errors are only logged.
 */
package com.gardarix.yonder.feature.login

import auth.model.SnsAuthRegistration
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import logging.Logger

internal class FacebookLoginCallback(private val fragment: LoginFragment) : com.facebook.FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken

        Logger.debug("fb login succeed.")

        fragment.viewModel.run {
            // The registration pairs the Facebook provider with the app id read from resources and
            // the token; the last two fields are null.
            registerAuthToken(SnsAuthRegistration(OAuthProvider.FACEBOOK, fragment.getString(R.string.facebook_app_id), accessToken.token, null, null))
        }
    }

    override fun onCancel() = Unit

    override fun onError(exception: FacebookException) {
        Logger.exception(exception)
    }
}
