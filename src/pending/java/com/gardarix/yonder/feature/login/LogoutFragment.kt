package com.gardarix.yonder.feature.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.eventlog.core.logScreenView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.login.databinding.FragmentLogoutBinding
import com.gardarix.yonder.feature.login.viewmodel.LogoutViewModel
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LogoutFragment : Fragment(R.layout.fragment_logout) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var facebookLoginManager: LoginManager

    /**
     * The binding is cleared with the view, so it must only be read between onViewCreated and the
     * view's destruction, which the view-scoped collectors respect.
     */
    private var binding by autoCleared<FragmentLogoutBinding>()

    private val viewModel: LogoutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLogoutBinding.bind(view)

        binding.logoutButton.setOnClickListener {
            viewModel.startLogout()
        }

        // The network error cover retries with logout() directly, not startLogout() as the main
        // button does.
        binding.layoutNetworkError.coverButton1.onThrottleClicked {
            viewModel.logout()
        }

        binding.textViewDeleteAccount.onThrottleClicked {
            findNavController().navigate(R.id.action_logout_to_delete_account)
        }

        // Collection is tied to the view lifecycle and restarts each time the fragment reaches
        // STARTED, so results are not handled while the view is stopped or after it is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.logoutResults.collect { result ->
                    when (result) {
                        is LogoutResult.Success -> {
                            // The Braze logout attribute is sent before navigation, while the
                            // fragment still has its activity.
                            logoutBraze()
                            navigator.logoutAfterProcess(requireActivity())
                        }
                        is LogoutResult.Fail -> {
                            // A failed logout leads into the login flow instead of leaving the
                            // user on this screen.
                            navigator.loginAfterProcess(requireActivity())
                        }
                        else -> Unit
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountUiState.collect { state ->
                    when (state) {
                        is AccountUiState.AccountProfileSuccess -> {
                            // Every account state goes to the same screenVisibility call, which
                            // picks the visible views from the state's type.
                            binding.screenVisibility(state)
                        }
                        is AccountUiState.Loading -> {
                            binding.screenVisibility(state)
                        }
                        is AccountUiState.Error -> {
                            binding.screenVisibility(state)
                        }
                    }
                }
            }
        }
    }

    // Marks the user as logged out in the Braze attributes.
    private fun logoutBraze() {
        logEvent {
            event { setParams { mapOf("login_yn" to false) } }
            addReceivers { EventReceiverGroups.brazeAttributeReceiver }
        }
    }

    override fun onResume() {
        super.onResume()

        // The screen view is logged on every resume, so returning from another screen counts
        // again.
        logScreenView {
            event { setName { "login_account" } }
            addReceivers { EventReceiverGroups.ga4Receiver }
        }
    }
}
