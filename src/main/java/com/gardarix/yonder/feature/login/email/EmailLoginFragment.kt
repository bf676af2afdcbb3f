/*
 * Runs the email sign-in screen. It checks the email format on the device, sends the credentials
 * to the activity-scoped LoginViewModel and copies that view model's flows back into the data
 * binding while the view is STARTED. A LoggedIn state closes the activity through
 * loginAfterProcess. An Error state becomes an error on the password field.
 */
package com.gardarix.yonder.feature.login.email

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.binding.LoginBinding
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.login.LoginLayoutIds
import com.gardarix.yonder.feature.login.LoginViewIds
import com.gardarix.yonder.feature.login.loginAfterProcess
import com.gardarix.yonder.feature.login.uistate.LoginUiState
import com.gardarix.yonder.feature.login.viewmodel.LoginViewModel
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Email login form: the login button is enabled by the binding once both fields are filled and
 * valid; sign-up and password reset open from the links below it.
 */
@AndroidEntryPoint
class EmailLoginFragment : EmailLoginFragmentBase(LoginLayoutIds.fragment_email_login) {
    // EmailLoginEntryPoint.inject() hands nothing in: the navigator is the activity's starter.
    private val navigator: StarterProvider by lazy { ActivityStarter(requireActivity()) }

    /**
     * Scoped to the activity, so every fragment of the login activity shares this instance and its
     * state.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Set only between onViewCreated and onDestroyView, and null outside that window; the helpers
     * reach it through safe calls.
     */
    private var binding: LoginBinding? = null

    internal val inputMethodManager: InputMethodManager? by lazy {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
    }

    internal fun loginViewModel(): LoginViewModel = viewModel

    internal fun isValidEmail(): Boolean {
        val email = binding?.emailField?.text?.toString().orEmpty().trim()
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The invalid flag travels back through the emailInputValid collector, which updates the
     * binding.
     */
    internal fun showEmailError(message: String) {
        binding?.emailLayout?.apply {
            isErrorEnabled = true
            error = message
        }
        viewModel.setEmailInputValid(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes the fragment fail at once if the view was not inflated from a data binding
        // layout.
        val binding = DataBindingUtil.bind<LoginBinding>(view)!!
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        binding.emailField.onFocusChangeListener = EmailLoginEmailFocusListener(this, binding)
        binding.passwordField.onFocusChangeListener = EmailLoginPasswordFocusListener(this, binding)

        // The format is checked before any request, and a bad email stops here. The email is
        // trimmed, but the password is sent exactly as typed.
        binding.loginButton.setOnClickListener {
            if (!isValidEmail()) {
                showEmailError(getString(StringResources.sign_up_error_wrong_email_pattern))
                return@setOnClickListener
            }
            viewModel.emailLogin(
                binding.emailField.text.toString().trim(),
                binding.passwordField.text.toString(),
            )
        }
        binding.signUpView.setOnClickListener {
            findNavController().navigate(LoginViewIds.action_navigation_email_login_to_sign_up)
        }
        binding.forgotPasswordView.setOnClickListener {
            findNavController().navigate(LoginViewIds.action_navigation_email_login_to_reset_password)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops at onStop and starts again at each return to STARTED. The two
            // validity flows run in child coroutines because stateFlow.collect below suspends this
            // block.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.emailInputValid.collect { binding.setEmailInputValid(it) } }
                launch { viewModel.passwordInputValid.collect { binding.setPasswordInputValid(it) } }
                viewModel.stateFlow.collect { state ->
                    binding.setUiState(state)
                    when (state) {
                        is LoginUiState.LoggedIn -> navigator.loginAfterProcess(requireActivity())
                        is LoginUiState.Error -> {
                            // A failed login is shown on the password field, not the email field.
                            // Flagging the password as invalid reaches the binding through the
                            // passwordInputValid collector.
                            binding.passwordLayout.isErrorEnabled = true
                            binding.passwordLayout.error = getString(StringResources.email_login_incorrect_password)
                            viewModel.setPasswordInputValid(false)
                            viewModel.clearLoginState()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view while it is on the back stack, so the binding is
        // released here.
        binding = null
    }
}
