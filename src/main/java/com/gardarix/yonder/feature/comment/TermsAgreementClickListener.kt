/*
 * Gates the terms dialog's agree button on its checkbox, reading the checkbox through the binding
 * handed in.
 */
package com.gardarix.yonder.feature.comment

import android.view.View
import binding.DialogTermsAgreementBinding
import com.gardarix.yonder.feature.login.ui.TermsAgreementDialogFragment

/**
 * Agree button of the terms dialog (type 3): with the terms checked it submits the agreement and
 * closes the dialog.
 */
class TermsAgreementClickListener(
    private val target: Any,
    private val binding: DialogTermsAgreementBinding,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // While the box is unchecked, the click does nothing and the dialog stays open.
            3 -> if (binding.termsCheckBox.isChecked) {
                val fragment = target as TermsAgreementDialogFragment
                // The agreement is sent through the fragment's view model, so its outcome is
                // handled there; the dialog closes right after, without waiting for it.
                fragment.viewModel.submitTermsAgreement()
                fragment.dismiss()
            }
        }
    }
}
