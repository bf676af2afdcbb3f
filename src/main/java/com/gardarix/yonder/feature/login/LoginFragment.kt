/*
 * Runs the login start screen: each button starts one sign-in route, and the activity-scoped
 * LoginViewModel reports the outcome. Google sign-in goes through an activity-result launcher
 * whose callback sends the server auth code to the view model. Facebook is handled by a
 * dispatching listener, and email by navigating to the email screen. While started, the fragment
 * collects the session flow through LoginFragmentStateCollector and the UI state flow, binding
 * each state and reacting to it with the terms dialog, the post-login step, or logging and
 * clearing an error.
 */
package com.gardarix.yonder.feature.login

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.binding.LoginBindingBase
import auth.model.SnsAuthRegistration
import com.facebook.login.LoginManager
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import com.gardarix.yonder.feature.comment.DispatchingClickListener
import com.gardarix.yonder.feature.login.ui.TermsAgreementDialogFragment
import com.gardarix.yonder.feature.login.uistate.LoginUiState
import com.gardarix.yonder.feature.login.viewmodel.LoginViewModel
import com.gardarix.yonder.navigation.StarterProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Login start screen: Google, Facebook and email sign-in, with the terms and privacy links. The
 * view model is the activity's, so the terms dialog and the email screens share its state.
 */
@AndroidEntryPoint
class LoginFragment : HiltLoginFragmentBase2(LoginLayoutIds.fragment_login) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var accountClient: GoogleSignInClient

    @Inject
    lateinit var facebookLoginManager: LoginManager

    /** The link listeners open pages through this; it is the injected navigator. */
    val activityNavigation: StarterProvider
        get() = navigator

    /**
     * Created on first access and kept until the activity finishes, not until this fragment goes
     * away.
     */
    internal val viewModel: LoginViewModel by activityViewModels()

    /** Google answers with the signed-in account; its server auth code is registered with the app's server. */
    private val googleSignIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. In that case
                // nothing is registered and the exception is only logged.
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                // A null server auth code is sent as an empty string, the client id comes from a
                // string resource, and the last two fields are null for Google.
                viewModel.registerAuthToken(
                    SnsAuthRegistration(
                        OAuthProvider.GOOGLE,
                        getString(LoginStringIds.google_server_client_id),
                        account.serverAuthCode.orEmpty(),
                        null,
                        null,
                    ),
                )
            } catch (e: ApiException) {
                Logger.exception(e)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<LoginBindingBase>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner

        binding.googleLoginButton.setOnClickListener {
            // The intent is launched before onLoginStart runs; the result comes back later through
            // googleSignIn.
            googleSignIn.launch(accountClient.signInIntent)
            onLoginStart(OAuthProvider.GOOGLE.code)
        }
        binding.facebookLoginButton.setOnClickListener(DispatchingClickListener(this, 6))
        // Email has no result callback here; the email screens carry on the flow through the
        // shared view model.
        binding.emailLoginButton.setOnClickListener {
            onLoginStart(OAuthProvider.EMAIL.code)
            findNavController().navigate(LoginViewIds.action_navigation_login_to_email)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The session collector runs in its own child coroutine, because the collect below
                // suspends for as long as the STARTED block lives.
                launch { viewModel.sessionFlow.collect(LoginFragmentStateCollector<Any>(binding, this@LoginFragment)) }
                viewModel.stateFlow.collect { state ->
                    binding.setUiState(state)
                    onLoginUiState(state)
                }
            }
        }
    }

    private fun onLoginUiState(state: LoginUiState) {
        when (state) {
            is LoginUiState.TermsAgreementRequired -> {
                // The tag check keeps a second dialog from opening when the same state is
                // collected again, for example after a restart or rotation.
                if (childFragmentManager.findFragmentByTag(TERMS_DIALOG_TAG) == null) {
                    TermsAgreementDialogFragment().show(childFragmentManager, TERMS_DIALOG_TAG)
                }
            }
            is LoginUiState.LoggedIn -> navigator.loginAfterProcess(requireActivity())
            is LoginUiState.Error -> {
                // A null throwable is replaced with an IllegalStateException, so something is
                // always logged. Clearing matters because a StateFlow gives each new collector its
                // current value, so an error left in place would be handled again after the next
                // start.
                Logger.exception(state.throwable ?: IllegalStateException("login failed"))
                viewModel.clearLoginState()
            }
            else -> Unit
        }
    }

    /** Called when a sign-in flow is started; [provider] is the provider code. */
    fun onLoginStart(provider: String) {
        // Only writes a debug log of the provider code.
        Logger.debug("login started: $provider")
    }

    private companion object {
        const val TERMS_DIALOG_TAG = "TermsAgreementDialogFragment"
    }
}
