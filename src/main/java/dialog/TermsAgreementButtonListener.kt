/*
 * Ties the agree button's enabled state to the terms toggle.
 */
package dialog

import binding.DialogTermsAgreementBinding
import com.google.android.material.button.MaterialButton

/**
 * The agree button can be pressed only while the terms toggle is checked.
 */
class TermsAgreementButtonListener(private val viewBinding: DialogTermsAgreementBinding) :
    MaterialButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: MaterialButton, isChecked: Boolean) {
        // Runs only when the toggle changes, so it sets nothing on the button before the first
        // change.
        viewBinding.agreeButton.isEnabled = isChecked
    }
}
