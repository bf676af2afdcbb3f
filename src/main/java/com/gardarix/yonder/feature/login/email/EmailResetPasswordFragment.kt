/*
 * Requests a password reset mail for one address. Submit checks the trimmed address on the device
 * and then calls the fragment-scoped view model. That view model's resetState drives the screen
 * while the view is STARTED: Loading disables the button, Success shows a toast and pops back, and
 * Error marks the email field.
 */
package com.gardarix.yonder.feature.login.email

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import android.util.Patterns
import app.binding.EmailResetPasswordBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.login.LoginLayoutIds
import com.gardarix.yonder.feature.login.viewmodel.EmailResetPasswordViewModel
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Sends a password reset mail to the entered address; on success the user is told so and taken
 * back to the email login form.
 */
@AndroidEntryPoint
class EmailResetPasswordFragment : EmailResetPasswordFragmentBase(LoginLayoutIds.fragment_reset_email_password) {
    @Inject
    lateinit var navigator: StarterProvider

    /**
     * Scoped to this fragment, so it survives configuration changes and is dropped when the
     * fragment leaves for good.
     */
    private val viewModel: EmailResetPasswordViewModel by viewModels()

    internal val inputMethodManager: InputMethodManager? by lazy {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the closures below hold this binding, and they end with the view's lifecycle.
        val binding = DataBindingUtil.bind<EmailResetPasswordBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner

        binding.emailInput.onFocusChangeListener = EmailResetPasswordFocusListener(this)
        binding.submitButton.setOnClickListener {
            val email = binding.emailInput.text?.toString().orEmpty().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.emailInputLayout.isErrorEnabled = true
                binding.emailInputLayout.error = getString(StringResources.sign_up_error_wrong_email_pattern)
                return@setOnClickListener
            }
            // Cleared before the request, so an earlier error does not stay on screen while the
            // new request loads.
            binding.emailInputLayout.isErrorEnabled = false
            viewModel.resetEmailPassword(email)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resetState.collect { result ->
                    binding.submitButton.isEnabled = result !is DataResult.Loading
                    when (result) {
                        is DataResult.Success -> {
                            Toast.makeText(requireContext(), StringResources.email_reset_password_success_message, Toast.LENGTH_LONG).show()
                            // Returns to the previous destination, which is the email login form
                            // when the screen was opened from there.
                            findNavController().popBackStack()
                        }
                        is DataResult.Error -> {
                            // Every Error result is reported as an unknown address, whatever
                            // caused it.
                            binding.emailInputLayout.isErrorEnabled = true
                            binding.emailInputLayout.error = getString(StringResources.email_login_not_found_address)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
