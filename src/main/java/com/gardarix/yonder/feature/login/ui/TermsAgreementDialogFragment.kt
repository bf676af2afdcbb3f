/*
 * Shows the terms-agreement dialog and wires its views to a LoginViewModel shared with the host
 * activity. Once the view exists, a lifecycle-bound coroutine feeds the view model's description
 * flow into the description text, and listeners are attached to the agree button, the checkbox and
 * the close icon. Cancelling the dialog tells the view model to close the login.
 */
package com.gardarix.yonder.feature.login.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.DialogTermsAgreementBinding
import com.gardarix.yonder.feature.comment.TermsAgreementClickListener
import com.gardarix.yonder.feature.common.device.CommonDialogEndClickListener
import com.gardarix.yonder.feature.login.R
import com.gardarix.yonder.feature.login.viewmodel.LoginViewModel
import dialog.BaseDialogFragment
import dialog.TermsAgreementButtonListener
import dialog.TermsAgreementDescriptionCollector
import kotlinx.coroutines.launch

class TermsAgreementDialogFragment : BaseDialogFragment(R.layout.dialog_terms_agreement) {

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Scoped to the activity, so this dialog and other screens of the same activity see the same
     * instance and state.
     */
    internal val viewModel by activityViewModels<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(DialogTermsAgreementBinding.bind(view)) {
            // Collects the agreement description while the view lifecycle is at least started.
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and restarted on
                // return, so views are not updated while the dialog is stopped.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.termsAgreementDescription.collect(
                        TermsAgreementDescriptionCollector(
                            textAgreementDescription,
                            this@TermsAgreementDialogFragment,
                        ),
                    )
                }
            }
            agreeButton.setOnClickListener(
                TermsAgreementClickListener(
                    this@TermsAgreementDialogFragment,
                    this,
                    3,
                ),
            )
            // The listener gets the whole binding rather than just the checkbox.
            termsCheckBox.addOnCheckedChangeListener(
                TermsAgreementButtonListener(
                    viewBinding = this,
                ),
            )
            closeImageView.setOnClickListener(
                CommonDialogEndClickListener(
                    this@TermsAgreementDialogFragment,
                    5,
                ),
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Taps outside the dialog do not cancel it, so onCancel is reached by back press or an
            // explicit cancel, not by a stray touch.
            setCanceledOnTouchOutside(false)
            // A transparent window lets the layout's own background shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling ends the login flow through the shared view model.
        viewModel.closeLogin()
    }
}
