/*
 * Shows the privacy-rights settings screen, with a toggle and a title line that carries a
 * request-form link. After the view is created, it binds the layout and attaches the switch
 * listener. It then starts two lifecycle-bound collectors that push view-model flow values into
 * the binding while the view is at least STARTED.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.linkifyText
import app.settings.databinding.PrivacyBinding
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PrivacyRightsFragment : PrivacyRightsFragmentBase(SettingLayoutIds.fragment_privacy_rights) {
    internal val viewModel: SettingViewModel by viewModels()
    /**
     * The binding is cleared with the view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private var binding by autoCleared<PrivacyBinding>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The double-bang throws if bind returns null, so this view must come from a data-binding
        // layout.
        binding = DataBindingUtil.bind(view)!!

        // Set listeners
        binding.toggleView.setOnCheckedChangeListener(PrivacyRightsSwitchListener(this))

        // Bind
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED, is cancelled on stop and begins
            // again on the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recentLibraryFlow.collectLatest {
                    // The cast throws if the flow emits anything other than a Boolean.
                    binding.setChecked(it as Boolean)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountInfoFlow.collectLatest {
                    binding.titleView.run {
                        // Turning the text into a plain string drops any spans left by earlier
                        // emissions before linking again.
                        text = text.toString()
                        // Each new account value passes the request-label string and that
                        // account's form URL to linkifyText.
                        linkifyText(
                            getString(com.gardarix.yonder.feature.common.R.string.privacy_rights_create_new_request),
                            it.privacyRightsRequestFormUrl
                        )
                    }
                }
            }
        }
    }
}
