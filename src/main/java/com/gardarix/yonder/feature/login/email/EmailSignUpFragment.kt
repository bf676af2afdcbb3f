/*
 * Runs the email sign-up screen. It binds the layout, attaches listeners and watchers to each
 * input, and checks the email, password and repeated password on the device. It sends the trimmed
 * fields to SignUpViewModel and shows the view model's events as field errors, dialogs or log
 * events. The error text on each input layout is the state the code shares: setLayoutError writes
 * it, and updateSignUpButton reads all four errors to decide whether the sign-up button is
 * enabled. Every validator goes through setLayoutError, so each check also re-evaluates the
 * button.
 */
package com.gardarix.yonder.feature.login.email

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showNoInternetDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.login.R
import androidx.databinding.DataBindingUtil
import app.binding.SignUpBinding
import com.gardarix.yonder.feature.login.ui.BottomTextAlignmentTextInputLayout
import com.gardarix.yonder.feature.login.viewmodel.SignUpViewModel
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.internal.managers.ViewComponentManager
import pelsatro.CheckedChangeListener
import event.SignUpEvent
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch

class EmailSignUpFragment : EmailSignUpFragmentBase(R.layout.fragment_sign_up) {
    /**
     * Filled in by injection. activityNavigation returns this same instance under another name.
     */
    @Inject
    lateinit var starterProvider: StarterProvider

    val activityNavigation: StarterProvider
        get() = starterProvider

    var binding: SignUpBinding by autoCleared()
    private val signUpViewModel: SignUpViewModel by viewModels()

    /**
     * Resolved on first access, which calls requireContext and so must happen while the fragment
     * is attached. The result is nullable because getSystemService can return null.
     */
    internal val inputMethodManager by lazy {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the inflated view is not a data-binding layout. Giving it
        // viewLifecycleOwner ties bound observers to the view's lifetime rather than the
        // fragment's.
        DataBindingUtil.bind<SignUpBinding>(view)!!.run {
            lifecycleOwner = viewLifecycleOwner
            binding = this
        }

        // Every listener below is created after binding is assigned, and each one receives this
        // fragment.
        binding.root.setOnTouchListener(EmailSignUpTouchListener(this))

        binding.emailEditText.addTextChangedListener(EmailSignUpTextWatcher(this))
        binding.emailEditText.onFocusChangeListener = EmailSignUpEmailFocusListener(this)

        binding.passwordEditText.addTextChangedListener(EmailSignUpValidatingWatcher(this))
        binding.passwordEditText.onFocusChangeListener = EmailSignUpPasswordFocusListener(this)

        binding.repeatPasswordEditText.addTextChangedListener(EmailSignUpInputWatcher(this))
        binding.repeatPasswordEditText.onFocusChangeListener = EmailSignUpRepeatPasswordFocusListener(
            this,
        )

        binding.userNameEditText.addTextChangedListener(EmailSignUpChangeWatcher(this))
        binding.userNameEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                // Gaining focus clears the user name error.
                if (hasFocus) setLayoutError(binding.userNameInputLayout, null)
            }

        // Tapping the label flips the checkbox, so the checkbox's own change listener runs as
        // well.
        binding.checkText.onThrottleClicked {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }

        binding.checkBox.setOnCheckedChangeListener(
            CheckedChangeListener(this, 1),
        )

        // Empty fields end the click silently and show no error. The user name gets no format
        // check here; its errors come only from the server events handled below.
        binding.signUpButton.onThrottleClicked {
            if (binding.emailEditText.text.isNullOrEmpty()) {
                return@onThrottleClicked
            }
            if (binding.passwordEditText.text.isNullOrEmpty()) {
                return@onThrottleClicked
            }
            if (binding.repeatPasswordEditText.text.isNullOrEmpty()) {
                return@onThrottleClicked
            }
            if (binding.userNameEditText.text.isNullOrEmpty()) {
                return@onThrottleClicked
            }
            val isTermAgreed = binding.checkBox.isChecked
            // The terms error is shown exactly when the box is unchecked and hidden otherwise,
            // even though the click stops right after.
            binding.checkErrorText.isVisible = !isTermAgreed
            if (!isTermAgreed) {
                return@onThrottleClicked
            }

            // Each validator calls setLayoutError, which re-evaluates the button. The call that
            // follows then returns the combined verdict after all three errors are up to date.
            validateEmail()
            validatePassword()
            validatePasswordRepeat()

            val valid = updateSignUpButton()
            if (!valid) {
                return@onThrottleClicked
            }

            with(binding) {
                signUpViewModel.emailSignUp(
                    emailEditText.text.toString().trim(),
                    passwordEditText.text.toString().trim(),
                    userNameEditText.text.toString().trim(),
                )
            }
        }

        // Collected for the whole life of the view, with no repeatOnLifecycle. Events that arrive
        // while the screen is stopped are still handled, unlike resultFlow below.
        viewLifecycleOwner.lifecycleScope.launch {
            signUpViewModel.events.collect { event ->
                if (event == SignUpEvent.Success) {
                    context?.logEvent {
                        event {
                            setName { "email_signup_complete" }
                        }
                        addReceivers {
                            EventReceiverGroups.receiversWithAppsFlyer
                        }
                    }
                    context?.logEvent {
                        event {
                            setParams {
                                mapOf("username" to binding.userNameEditText.text.toString().trim())
                            }
                        }
                        addReceivers {
                            EventReceiverGroups.brazeAttributeReceiver
                        }
                    }
                    context?.showConfirmDialog(
                        title = getString(commonStringR.sign_up_popup_message),
                        description = getString(commonStringR.sign_up_popup_description),
                        buttonText = getString(commonStringR.common_ok),
                        onClickButton = { findNavController().popBackStack() },
                        onDismissRequest = { findNavController().popBackStack() },
                        cancelable = false,
                    )
                } else {
                    // Server rejections are routed to the matching layout: email problems go to
                    // the email field and nickname problems to the user name field. Because
                    // setLayoutError re-runs updateSignUpButton, the button stays disabled until
                    // something clears that error. The user name error clears when that field
                    // gains focus.
                    when (event) {
                        is SignUpEvent.EmailVerifyFailed -> setLayoutError(
                            binding.emailInputLayout,
                            event.message,
                        )
                        is SignUpEvent.NicknameBanned -> setLayoutError(
                            binding.userNameInputLayout,
                            event.message,
                        )
                        is SignUpEvent.AlreadyUsedEmail -> setLayoutError(
                            binding.emailInputLayout,
                            event.message,
                        )
                        is SignUpEvent.NicknameDuplicate -> setLayoutError(
                            binding.userNameInputLayout,
                            event.message,
                        )
                        SignUpEvent.Error -> {
                            // The context is cast to Hilt's fragment context wrapper so the
                            // no-internet dialog can be shown on it. Any other context type would
                            // fail the cast.
                            context?.let {
                                (it as ViewComponentManager.FragmentContextWrapper).showNoInternetDialog()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // resultFlow is collected only while the view is at least STARTED. Collection is
            // cancelled when the view stops and starts again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                signUpViewModel.resultFlow.collect(EmailSignUpTermsFlowCollector(this@EmailSignUpFragment))
            }
        }
    }

    /**
     * An empty password yields no error. The allowed-character check runs first, so "abc 1234!"
     * gets the wrong-characters message because of the space. "abc12345" passes that check but
     * fails the second one for lacking a symbol, so it gets the pattern message. "abc1234!" passes
     * both checks, being 8 characters with a letter, a digit and a symbol.
     */
    fun validatePassword() {
        val password = binding.passwordEditText.text
        val inputLayout = binding.passwordInputLayout
        val message: String? = when {
            password.isNullOrEmpty() -> null
            // Only letters, digits and the allowed symbols
            !Pattern
                .compile("^[a-zA-Z0-9~!@#\$%^&*_\\-+=`|\\\\(){}\\[\\]:;\"'<>,.?/]*\$")
                .matcher(password.toString())
                .matches() -> getString(commonStringR.sign_up_error_wrong_password_characters)
            // 8 to 16 characters with at least one digit, one letter and one symbol
            !Pattern
                .compile("^(?=.*\\d)(?=.*[a-zA-Z])(?=.*[~!@#\$%^&*_\\-+=`|\\\\(){}\\[\\]:;\"'<>,.?/])[\\da-zA-Z~!@#\$%^&*_\\-+=`|\\\\(){}\\[\\]:;\"'<>,.?/]{8,16}\$")
                .matcher(password.toString())
                .matches() -> getString(commonStringR.sign_up_error_wrong_password_pattern)
            else -> null
        }

        setLayoutError(inputLayout, message)
    }

    /**
     * An empty field clears the error rather than reporting it. Any other text must match
     * Android's Patterns.EMAIL_ADDRESS in full.
     */
    fun validateEmail() {
        val input = binding.emailEditText.text
        val inputLayout = binding.emailInputLayout
        val message = when {
            input.isNullOrEmpty() -> null
            Patterns.EMAIL_ADDRESS.matcher(input.toString()).matches() -> null
            else -> getString(commonStringR.sign_up_error_wrong_email_pattern)
        }
        setLayoutError(inputLayout, message)
    }

    /**
     * A mismatch is reported only when both fields are non-empty. The strings are compared
     * untrimmed, so "abc" and "abc " do not match.
     */
    fun validatePasswordRepeat() {
        val inputLayout = binding.repeatPasswordInputLayout
        val password = binding.passwordEditText.text.toString()
        val repeat = binding.repeatPasswordEditText.text.toString()
        val message =
            if (password.isNotEmpty() && repeat.isNotEmpty()) {
                if (password != repeat) {
                    getString(commonStringR.sign_up_error_password_not_match)
                } else {
                    null
                }
            } else {
                null
            }
        setLayoutError(inputLayout, message)
    }

    /**
     * Returns true only if all four fields have text, none of the four layouts shows an error, and
     * the terms box is checked. It also sets the button's enabled state to that result.
     */
    fun updateSignUpButton(): Boolean {
        val valid =
            !binding.emailEditText.text.isNullOrEmpty() &&
                !binding.passwordEditText.text.isNullOrEmpty() &&
                !binding.repeatPasswordEditText.text.isNullOrEmpty() &&
                !binding.userNameEditText.text.isNullOrEmpty() &&
                binding.emailInputLayout.error.isNullOrEmpty() &&
                binding.passwordInputLayout.error.isNullOrEmpty() &&
                binding.repeatPasswordInputLayout.error.isNullOrEmpty() &&
                binding.userNameInputLayout.error.isNullOrEmpty() &&
                binding.checkBox.isChecked

        with(binding) {
            signUpButton.isEnabled = valid
        }
        return valid
    }

    /**
     * A null or empty message turns the error display off; any other message turns it on. Every
     * call re-computes the sign-up button, so any code that sets or clears a field error also
     * updates the button.
     */
    internal fun setLayoutError(
        inputLayout: BottomTextAlignmentTextInputLayout,
        message: String?,
    ) {
        inputLayout.run {
            isErrorEnabled = !message.isNullOrEmpty()
            error = message
            updateSignUpButton()
        }
    }

    /**
     * Runs on every resume, so coming back to this screen logs the screen event again.
     */
    override fun onResume() {
        super.onResume()
        logFragment {
            event {
                setName { "email_signup" }
            }
            addReceivers {
                EventReceiverGroups.ga4AndWstatReceivers
            }
        }
    }
}
