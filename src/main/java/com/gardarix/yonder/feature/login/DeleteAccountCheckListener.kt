/*
 * Enables the delete-account fragment's delete button only while the watched checkbox is checked,
 * and disables it again when unchecked.
 */
package com.gardarix.yonder.feature.login

import android.widget.CompoundButton

internal class DeleteAccountCheckListener(private val fragment: DeleteAccountFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        fragment.binding.deleteAccountButton.isEnabled = isChecked
    }
}
