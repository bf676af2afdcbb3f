/*
 * Drives the login screen's Google and Facebook buttons from tap to finished login. startSignIn
 * opens the login activity, taps a button and captures the activity-for-result intent that the
 * sign-in SDK started. Each test then sends back a result shaped like the one that SDK's screen
 * returns. agreeTerms handles the terms dialog the first sign-in raises and checks that the server
 * holds both the agreement and a signed-in account. The order matters: the dialog appears only
 * after the activity has received the sign-in result.
 */
package com.gardarix.yonder.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.binding.LoginBindingBase
import binding.DialogTermsAgreementBinding
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.gardarix.yonder.feature.login.ui.TermsAgreementDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity

// Sign-in services: the real SDKs start their sign-in screens; the test answers as those screens do.

abstract class SignInScreens : AccountScreens() {
    /** The login screen's sign-in [button] tapped: the login activity and the sign-in screen it starts. */
    protected fun startSignIn(button: (LoginBindingBase) -> android.view.View): Pair<FragmentActivity, ShadowActivity.IntentForResult> {
        val activity = openLogin("login")
        // binding() calls requireView on the shown fragment, so the click must wait until that
        // fragment has a view.
        waitFor("the login screen's fragment") { shown(activity).view != null }
        assertReadable(activity.window.decorView)
        button(binding<LoginBindingBase>(activity)).performClick()
        // nextStartedActivityForResult takes the latest startActivityForResult record off the
        // shadow, and receiveResult later matches its intent.
        return activity to shadowOf(activity).nextStartedActivityForResult
    }

    /** Agrees to the terms in the dialog a first sign-in raises; true once the server holds the agreement and the login closed. */
    protected fun agreeTerms(activity: FragmentActivity): Boolean {
        // A local function re-queries the fragment list on every call, because the dialog fragment
        // is added asynchronously and is null until it arrives.
        fun dialog() = shown(activity).childFragmentManager.fragments.filterIsInstance<TermsAgreementDialogFragment>().firstOrNull()
        waitFor("the terms agreement dialog") { dialog()?.view != null }
        assertReadable(dialog()!!.requireDialog().window!!.decorView)
        val terms = DialogTermsAgreementBinding.bind(dialog()!!.requireView())
        // shot is taken before and after the tap, and the two bitmaps are compared pixel by pixel.
        // Both must have the same size, because coordinates from checked are also read from
        // unchecked.
        val unchecked = shot(terms.termsCheckBox)
        terms.termsCheckBox.performClick()
        // Checked, the toggle's check turns green (its outline alone changes by a shade).
        val checked = shot(terms.termsCheckBox)
        // Passes if any pixel's green channel rose by more than 64 of 255. For example, 40 rising
        // to 120 is a rise of 80 and passes, while a one-shade change in the outline does not.
        assertTrue((0 until checked.width).any { x -> (0 until checked.height).any { y -> Color.green(checked.getPixel(x, y)) - Color.green(unchecked.getPixel(x, y)) > 64 } })
        terms.agreeButton.performClick()
        waitFor("the login screen's finish") { activity.isFinishing }
        // True only if the activity is finishing and at least one account both appears in
        // termsAgreedAt and is signed in.
        return activity.isFinishing && state.allAccounts.any { it.idNo in state.termsAgreedAt && state.signedIn(it) }
    }
}

class AccountGoogleSignInTest : SignInScreens() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun googleSignInRegistersWithTheServer() {
        val (activity, signIn) = startSignIn { it.googleLoginButton }
        // Play services' sign-in screen answers with the picked account and its server auth code.
        val account = GoogleSignInAccount.zab(
            """{"id":"g1","email":"g@example.com","serverAuthCode":"code-1","expirationTime":"0","obfuscatedIdentifier":"g1","grantedScopes":[]}""",
        )
        // Sends RESULT_OK to the captured intent, with the account under the "googleSignInAccount"
        // extra, as the sign-in screen's reply.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(agreeTerms(activity))
    }
}

class AccountFacebookSignInTest : SignInScreens() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun facebookSignInRegistersWithTheServer() {
        val (activity, signIn) = startSignIn { it.facebookLoginButton }
        // The Facebook login screen answers the app's request with an access token.
        val request = signIn.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token copies the request's applicationId and permissions, so it matches what the app
        // asked for.
        val token = AccessToken("fb-token-1", request.applicationId, "fb1", request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // createTokenResult builds a success result tied to the request; it is delivered under
        // LoginFragment.RESULT_KEY.
        val result = LoginClient.Result.createTokenResult(request, token)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, result))
        assertTrue(agreeTerms(activity))
    }
}
