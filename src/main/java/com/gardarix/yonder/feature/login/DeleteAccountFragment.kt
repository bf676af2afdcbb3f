/*
 * Runs the account-deletion screen. It binds the inflated layout, fills it with caution messages,
 * and calls deleteAccount on the view model only after the user confirms in a chooser dialog. Two
 * coroutines started from the view lifecycle watch the view model. The uiState one reacts to the
 * outcome: on Deleted it clears the matching social sign-in and finishes the activity, and on
 * Error it shows an API error dialog.
 */
package com.gardarix.yonder.feature.login

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.model.AuthUser
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.gardarix.yonder.domain.model.auth.OAuthProvider
import com.gardarix.yonder.feature.common.R.array as ArrayRes
import com.gardarix.yonder.feature.common.R.string as StringResources
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showChooserDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import androidx.databinding.DataBindingUtil
import app.binding.TermsBinding
import com.gardarix.yonder.feature.login.viewmodel.DeleteAccountViewModel
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ig.DeleteAccountState
import logging.Logger

@AndroidEntryPoint
class DeleteAccountFragment : HiltLoginFragmentBase(LoginLayoutIds.fragment_delete_account) {

    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var accountClient: GoogleSignInClient

    @Inject
    lateinit var facebookLoginManager: LoginManager

    /**
     * Returns the same injected navigator under a second, read-only name.
     */
    val activityNavigation: StarterProvider
        get() = navigator

    var binding by autoCleared<TermsBinding>()

    /**
     * viewModels scopes the view model to this fragment, so it survives configuration changes and
     * both collectors read the same instance.
     */
    private val viewModel by viewModels<DeleteAccountViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind works on the already-inflated root view; the !! throws if that view has no
        // data-binding layout.
        binding = DataBindingUtil.bind<TermsBinding>(view)!!.apply {
            lifecycleOwner = viewLifecycleOwner
            setMessages(resources.getStringArray(ArrayRes.delete_account_caution).toList())
        }

        // A tap alone deletes nothing: deleteAccount runs only from the dialog's end button, and
        // no dialog opens while context is null.
        binding.deleteAccountButton.onThrottleClicked {
            context?.let {
                (it as ContextWrapper).showChooserDialog(
                    title = getString(StringResources.delete_account_dialog_message),
                    onClickEndButton = { viewModel.deleteAccount() }
                )
            }
        }

        // The text beside the checkbox toggles it.
        binding.checkTextView.setOnClickListener {
            binding.agreeCheckBox.toggle()
        }

        binding.agreeCheckBox.setOnCheckedChangeListener(DeleteAccountCheckListener(this))

        // repeatOnLifecycle starts collection each time the view reaches STARTED and cancels it
        // when the view drops below, so results are collected only while it is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each configuration sets the terms and privacy links of the footer.
                viewModel.deleteResultFlow.collect(DeleteAccountStateCollector<Any>(this@DeleteAccountFragment))
            }
        }

        // This collector runs on the view's lifecycle scope and stops when the view is
        // destroyed. It does not touch the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops handling of an older state when a newer one arrives; states
            // other than Deleted and Error are ignored.
            viewModel.uiState.collectLatest { uiState ->
                if (uiState.state is DeleteAccountState.Deleted) {
                    // Email users need no provider cleanup beyond a debug log, and any other
                    // AuthUser kind falls to the empty branch.
                    when (val user = uiState.authUser) {
                        is AuthUser.RegisteredUser.EmailUser -> {
                            Logger.debug("delete account email complete")

                        }

                        is AuthUser.RegisteredUser.SnsUser -> {
                            // Revoke the social login linked to the deleted account.
                            when (user.snsCd) {
                                OAuthProvider.GOOGLE -> {
                                    // revokeAccess disconnects the app from the Google account, so
                                    // the next Google sign-in asks for consent again.
                                    accountClient.revokeAccess()
                                }

                                OAuthProvider.FACEBOOK -> {
                                    // logOut clears the locally stored Facebook login.
                                    facebookLoginManager.logOut()
                                }

                                else -> {
                                    // Any other provider stays signed in; only its enum name is
                                    // logged.
                                    Logger.warn("Unknown OAuth provider. ${user.snsCd.name}")
                                }
                            }
                        }

                        else -> {}
                    }

                    // Finishing follows immediately after the provider step and does not wait for
                    // the Google revoke task; nothing finishes while the fragment has no activity.
                    activity?.finish()
                } else if (uiState.state is DeleteAccountState.Error) {
                    context?.showConfirmDialog(
                        title = getString(StringResources.api_error_title),
                        description = getString(StringResources.api_error_description),
                        buttonText = getString(StringResources.common_close)
                    )
                }
            }
        }
    }
}
