/*
 * Renders a DeviceUiState into a device registration row. It shows or hides the confirm button,
 * shows the device name, shows the registration date through a format string, and shows the
 * current-device label. Changes are tracked in a bit set. setDeviceState marks bit 1 and
 * invalidateAll sets bit 2, and each of them requests a rebind. executeBindings takes and clears
 * the bits under the instance lock, then applies all four values if either bit was set. A null
 * state still applies defaults: the button is invisible, the name is null, the date is epoch 0 and
 * the status label is gone. The constructor looks up five views and clears their tags. It then
 * calls invalidateAll, so the first pass binds everything.
 */
package com.gardarix.yonder.feature.common.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import com.google.android.material.button.MaterialButton
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.device.DeviceUiState

class DeviceRegistrationBinding private constructor(
    root: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : DeviceStateBinding(root, view, bindings[4] as MaterialButton, bindings[1] as TextView) {
    /**
     * Pending change bits: 1 means the state was replaced and 2 means a full invalidation.
     * Starting at -1 marks every bit as pending.
     */
    private var dirtyFlags = -1L

    @JvmField val registrationDateView: TextView

    @JvmField val statusView: TextView

    /**
     * mapBindings collects five views from the layout. Indexes 0 to 4 are read below and in the
     * superclass call.
     */
    constructor(root: DataBindingComponent?, view: View) : this(root, view, ViewDataBinding.mapBindings(root, view, 5, null, null))

    init {
        confirmButton.tag = null
        messageText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        registrationDateView = bindings[2] as TextView
        registrationDateView.tag = null
        statusView = bindings[3] as TextView
        statusView.tag = null
        view.setTag(v1.a_2.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        // Reading and clearing the flags in one locked step matters. A setDeviceState that arrives
        // during this pass marks the flags again and is applied on the next pass, not lost.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val uiState = this.deviceState
        val changed = flags and 3L
        var isDisconnectable = false
        var registrationDate = 0L
        var modelName: String? = null
        var isCurrentDevice = false
        // If the flags are set but the state is null, these defaults stay and are still applied
        // below.
        if (changed != 0L && uiState != null) {
            isDisconnectable = uiState.disconnectButtonVisibility
            registrationDate = uiState.createdAt
            modelName = uiState.deviceName
            isCurrentDevice = uiState.isCurrentDevice
        }
        if (changed != 0L) {
            // INVISIBLE keeps the button's space in the layout. The status label instead uses GONE
            // through setVisibility.
            confirmButton.visibility = if (isDisconnectable) View.VISIBLE else View.INVISIBLE
            adapters.TextAdapter.setText(messageText, modelName)
            registrationDateView.setFormattedDate(
                registrationDateView.resources.getString(StringResources.device_management_registration_date_format),
                registrationDate,
                null,
            )
            // This is the Boolean extension from ViewBindingAdapters: false or null gives GONE.
            statusView.setVisibility(isCurrentDevice)
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun setDeviceState(uiState: DeviceUiState?) {
        // The field is assigned before the flag is marked, so the next executeBindings reads the
        // new state.
        this.deviceState = uiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Value 2 falls inside mask 3 used by executeBindings, so an invalidation rebinds all
            // four views.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false
}
