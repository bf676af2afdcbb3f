/*
 * Shows the email address passed as a navigation argument, and a tap on the title text asks the
 * view model for the password change mail. One collector, active while the view is STARTED,
 * mirrors the request result onto the screen. Success shows a toast and leaves the screen; an
 * error shows the network error toast and keeps the screen open for another try. In both outcomes
 * handleResult is called on the view model before the toast, and other states change only the
 * enabled flag.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.settings.databinding.EmailChangeBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows the signed-in email address and sends the password change mail to it.
 */
@AndroidEntryPoint
class EmailChangePasswordFragment : EmailChangePasswordFragmentBase(SettingLayoutIds.fragment_email_change_password) {
    @Inject
    lateinit var navigator: StarterProvider

    private val args: EmailChangePasswordFragmentArgs by navArgs()

    private val viewModel: EmailChangePasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<EmailChangeBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        binding.descriptionText.text = args.emailAddress
        binding.titleText.setOnClickListener { viewModel.changePassword() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The title text is disabled while the result is Loading, so repeated taps cannot
                // send a second request. It is enabled again for every other state, including
                // Success and Error.
                viewModel.result.collect { result ->
                    binding.titleText.isEnabled = result !is DataResult.Loading
                    when (result) {
                        is DataResult.Success -> {
                            viewModel.handleResult()
                            Toast.makeText(requireContext(), StringResources.email_change_password_success_message, Toast.LENGTH_LONG).show()
                            // Leaving happens only on success; after an error the user stays here
                            // and can tap again.
                            findNavController().navigateUp()
                        }
                        is DataResult.Error -> {
                            viewModel.handleResult()
                            Toast.makeText(requireContext(), StringResources.network_error_description, Toast.LENGTH_LONG).show()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
