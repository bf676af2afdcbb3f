/*
 * Shows the user's registered devices in a list with a footer that starts device registration, and
 * lets the user deregister a device after confirming. The RecyclerView shows two adapters in a
 * row: device rows first, then the footer. One coroutine collects the view model's state to redraw
 * the views and both adapters. Another collects one-off events to show dialogs or toasts, open
 * login, or collapse the layout. Row clicks lead to deregistration and footer clicks lead to
 * registration; each change comes back through the state flow.
 */
package com.gardarix.yonder.feature.common.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.exception.device.DeviceDeregisterException
import com.gardarix.yonder.domain.exception.device.ExceedDeviceDeregisterCountException
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.databinding.DeviceListBinding
import com.gardarix.yonder.feature.common.dialog.DialogState
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.utils.suspendShowChooserDialog
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeviceManagementFragment :
    DeviceBaseFragment(R.layout.device_management_fragment) {

    @Inject
    lateinit var activityNavigation: StarterProvider

    /**
     * Assigned in onViewCreated before either collector starts, because both collectors read it.
     */
    private var binding by autoCleared<DeviceListBinding>()

    /**
     * The adapters are created with the fragment, not the view, so they outlive view recreation;
     * onDestroyView detaches them from the old RecyclerView.
     */
    private val deviceManagementAdapter: DeviceListAdapter = DeviceListAdapter(onItemClick = ::onClickDisconnect)
    private val deviceManagementFooterAdapter: DeviceFooterAdapter = DeviceFooterAdapter(::onClickRegisterDevice)

    private val concatAdapter = ConcatAdapter(deviceManagementAdapter, deviceManagementFooterAdapter)

    internal val viewModel: DeviceManagementViewModel by viewModels()

    // Leaves the screen when the login flow does not finish successfully.
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                findNavController().navigateUp()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DeviceListBinding.bind(view)

        binding.run {
            recyclerView.adapter = concatAdapter
            leftButton.root.setOnClickListener { findNavController().navigateUp() }
            // The refreshed list arrives later through viewModel.state, not from this call.
            rightButton.root.setOnClickListener { viewModel.refreshDeviceList() }
        }

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .collect { state ->
                    binding.apply {
                        setDeviceListState(state)
                    }
                    // The callback runs once the diff has been applied, so scrolling to position 0
                    // shows the new list from its first row.
                    deviceManagementAdapter.submitList(
                        state.deviceList,
                    ) {
                        binding.recyclerView.scrollToPosition(0)
                    }
                    deviceManagementFooterAdapter.footerState = state.deviceManagementFooterUiState
                    // The footer adapter holds its item at position 0; without this call the new
                    // footerState would not be bound to the visible footer.
                    deviceManagementFooterAdapter.notifyItemChanged(0)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                if (handleCommonError(event)) return@collect

                lj.a_2.a.d("$event")

                when (event) {
                    is ExceedDeviceDeregisterCountException -> {
                        context?.showConfirmDialog(
                            getString(R.string.device_management_deregister_possible_count_exceed_dialog_message),
                        )
                    }
                    is DeviceDeregisterException -> {
                        // A null message still shows the dialog, with empty text.
                        context?.showConfirmDialog(event.message ?: "")
                    }
                    is ApiError -> {
                        // An ApiError without an errorMessage shows nothing.
                        event.errorMessage?.let {
                            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is SignUpRequiredException -> {
                        (activityNavigation as ActivityStarter).openLogin(
                            loginLauncher,
                        )
                    }

                    else -> {
                        // Any other event rebuilds uiState from the current state. It copies the
                        // list, the count and the footer state, but sets the layout to
                        // CollapsedState.
                        viewModel.uiState.value = viewModel.state.value.let { state ->
                            DeviceManagementUiState(
                                deviceList = state.deviceList,
                                possibleDeregisterCount = state.possibleDeregisterCount,
                                deviceManagementFooterUiState = state.deviceManagementFooterUiState,
                                layoutState = ViewState.CollapsedState,
                            )
                        }
                    }
                }
            }
        }

        logScreenViewWhenResumed("manage_registered_device")
    }

    override fun onDestroyView() {
        // The binding is already cleared here, so it is read back from the view.
        view?.let { DataBindingUtil.getBinding<DeviceListBinding>(it) }?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    private fun onClickDisconnect(deviceSeq: Int) {
        // The count is read when the row is clicked. It picks the plural form and also fills the
        // message, so a count of 1 selects the singular text in English.
        val possibleCount = viewModel.state.value.possibleDeregisterCount
        val dialogMessage =
            context?.resources?.getQuantityString(
                R.plurals.device_management_deregister_confirm_dialog_message_plurals,
                possibleCount,
                possibleCount,
            )

        viewLifecycleOwner.lifecycleScope.launch {
            // A null context or message falls back to an empty string; deregistering happens only
            // when the user confirms with DialogState.Positive.
            val chooser = context?.suspendShowChooserDialog(dialogMessage ?: "")
            if (chooser is DialogState.Positive) {
                viewModel.deregisterDevice(deviceSeq)
            }
        }
    }

    private fun onClickRegisterDevice() {
        // The result of registering comes back through the state and events flows.
        viewModel.registerDevice()
    }
}
