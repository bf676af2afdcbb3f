/*
 * Shows the logout screen: it binds the view, sends the logout and error-cover buttons to the view
 * model's logout, and sends the delete-account text to another destination. While the view is at
 * least STARTED, it collects two view-model flows and hands each to a collector built with this
 * fragment. The other two methods send analytics events through logEvent and logFragment.
 */
package com.gardarix.yonder.feature.login

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.AccountLogoutBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.login.viewmodel.LogoutViewModel
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LogoutFragment : HiltLogoutFragmentBase(LoginLayoutIds.fragment_logout) {
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var accountClient: GoogleSignInClient

    @Inject
    lateinit var facebookLoginManager: LoginManager

    /**
     * Read-only views of the injected fields. Reading one before Hilt injects throws the lateinit
     * error.
     */
    val googleSignInClient: GoogleSignInClient
        get() = accountClient

    val activityNavigation: StarterProvider
        get() = navigator

    var binding by autoCleared<AccountLogoutBinding>()

    private val viewModel: LogoutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a null result from bind fail at once, before any listener is set.
        binding = DataBindingUtil.bind<AccountLogoutBinding>(view)!!
        // Ties the binding's data observation to the view's lifetime, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Unlike the throttled listeners below, each tap here calls logout again.
        binding.logoutButton.setOnClickListener {
            viewModel.logout()
        }

        // The network error cover retries the logout.
        binding.errorCover.primaryButton.onThrottleClicked {
            viewModel.logout()
        }

        binding.deleteAccountText.onThrottleClicked {
            findNavController().navigate(LoginViewIds.action_logout_to_delete_account)
        }

        // repeatOnLifecycle cancels both collections when the view stops and starts them again on
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This child launch is required because collect suspends; inline, accountUiState
                // would never be collected.
                launch { viewModel.logoutResults.collect(LogoutFragmentStateCollector<Any>(this@LogoutFragment)) }
                viewModel.accountUiState.collect(LogoutStateCollector(this@LogoutFragment))
            }
        }
    }

    // Marks the user as logged out in the Braze attributes.
    fun logoutBraze() {
        requireContext().logEvent {
            event { setParams { mapOf("login_yn" to false) } }
            addReceivers { EventReceiverGroups.brazeAttributeReceiver }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs it again.
        logFragment {
            event { setName { "login_account" } }
            addReceivers { EventReceiverGroups.ga4Receiver }
        }
    }
}
