/*
 * Shows a dialog that tells the user the recharge limit was reached, using the common dialog
 * layout. Its only button resets the shared purchase view model to the initial purchase status and
 * then closes the dialog.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.gardarix.yonder.feature.common.databinding.DialogCommonBinding
import resources.LayoutIds
import resources.StringResources2

class RechargeLimitationReachedFragment : DialogFragment(LayoutIds.dialog_common) {
    /**
     * The view model is scoped to the activity, so the reset reaches the same instance the
     * purchase screen uses.
     */
    private val eldeLinViewModel by activityViewModels<EldeLinViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogCommonBinding.bind(view).apply {
            title = getString(StringResources2.eldelin_error_recharge_limit_reached)
            cancelText = getString(StringResources2.common_ok)

            cancelButton.setOnClickListener {
                eldeLinViewModel.onPurchaseError(PurchaseComplete.Status.INITIAL)
                dismiss()
            }
        }
        // Back press and outside taps cannot close the dialog, so the status reset on the OK
        // button always runs before it goes away.
        isCancelable = false

        // Clears the window's default background so that only the layout's own drawing is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
