/*
 * Shows the redeem data dialog. It binds its layout to a view model shared across the redeem
 * navigation graph, and while the view is at least started it passes each redeemFlow emission to a
 * UiInteraction built from the policy text view and this dialog. The window gets a transparent
 * background, ignores outside taps, and is sized in onStart.
 */
package com.gardarix.yonder.feature.redeem

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navGraphViewModels
import com.gardarix.yonder.feature.common.event.CommonEventHandler
import com.gardarix.yonder.feature.redeem.viewmodel.RedeemViewModel
import databinding.DialogRedeemDataBinding
import kotlinx.coroutines.launch
import com.gardarix.yonder.feature.redeem.R as uiR

internal class RedeemDataDialog : PipeData(R.layout.dialog_redeem_data) {
    /**
     * Scoped to the navigation_redeem graph, so other destinations in that graph share this
     * instance and its state.
     */
    private val viewModel by navGraphViewModels<RedeemViewModel>(R.id.navigation_redeem) { defaultViewModelProviderFactory }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogRedeemDataBinding.bind(view).apply {
            this.viewModel = this@RedeemDataDialog.viewModel
            // The view lifecycle owner lets layout bindings observe view model data and stop once
            // the view is destroyed.
            this.lifecycleOwner = viewLifecycleOwner
            this.eventHandler = CommonEventHandler(this@RedeemDataDialog, 3)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // no emissions are handled while stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.redeemFlow.collect(UiInteraction(binding.policyTextView, this@RedeemDataDialog))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Width comes from a shared dimension and height wraps content. This runs in onStart, when
        // the dialog window exists.
        dialog?.window?.setLayout(resources.getDimensionPixelSize(uiR.dimen.dialog_common_width), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val defaultIndex = 0
    }
}
