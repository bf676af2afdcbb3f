/*
 * A one-button dialog fragment that keeps its texts, its cancel behaviour and an optional
 * analytics event in its arguments Bundle. populateArguments, or newInstance with its defaults,
 * writes that Bundle. The lazy properties read it back on first use, and onViewCreated puts the
 * values into the bound layout. A confirm click closes the dialog through the overridable
 * closeDialog and then logs the event if it has a name. Arguments must be set before the view is
 * created, because each lazy value is read once and then kept.
 */
package com.gardarix.yonder.feature.common.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.StringResources as StringResources2
import com.gardarix.yonder.feature.common.databinding.DialogChooserBinding

open class ConfirmDialogFragment :
    DialogFragment(LayoutIds.dialog_common) {
    private val message: String? by lazy { arguments?.getString(KEY_MESSAGE) }
    private val description: String? by lazy { arguments?.getString(KEY_DESCRIPTION) }
    /**
     * A missing key and a stored null both fall back to the shared OK string.
     */
    private val confirmButtonText: String by lazy {
        arguments?.getString(KEY_CONFIRM_BUTTON_TEXT)
            ?: getString(StringResources2.common_ok)
    }
    /**
     * This is true only when there is no arguments Bundle at all, because getBoolean returns false
     * for a Bundle without the key; populateArguments always writes the key.
     */
    private val cancelable: Boolean by lazy { arguments?.getBoolean(KEY_CANCELABLE) ?: true }
    private val confirmClickEventName: String? by lazy { arguments?.getString(KEY_CONFIRM_CLICK_EVENT_NAME) }
    private val confirmClickEventParams: Map<String, Any>? by lazy {
        // Copies the nested Bundle into an insertion-ordered map in the Bundle's key order; a null
        // Bundle gives a null map, so no parameters are attached.
        arguments?.getBundle(KEY_CONFIRM_CLICK_EVENT_PARAMS)?.let { bundle ->
            val params = LinkedHashMap<String, Any>()
            // Null values are left out of the event parameters.
            for (eachKey in bundle.keySet()) {
                val value = bundle.get(eachKey) ?: continue
                params[eachKey] = value
            }
            params
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        DialogChooserBinding.bind(view).run {
            // The layout's title shows message, and its message slot shows description.
            title = this@ConfirmDialogFragment.message
            message = description
            startButtonText = confirmButtonText
            startButton.setOnClickListener { confirmButton -> onConfirmButtonClicked(confirmButton) }
        }

        isCancelable = cancelable

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun onConfirmButtonClicked(confirmButton: View) {
        // The dialog is dismissed before anything is logged, and a null event name skips logging
        // entirely.
        closeDialog()
        confirmClickEventName?.let { eventName ->
            confirmButton.logView {
                event {
                    setName { eventName }
                    confirmClickEventParams?.let { setParams { it } }
                }
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }
        }
    }

    /**
     * Subclasses can override this to change how a confirm click closes the dialog.
     */
    protected open fun closeDialog() {
        dismiss()
    }

    fun populateArguments(
        message: String?,
        description: String?,
        confirmButtonText: String?,
        cancelable: Boolean,
        confirmClickEventName: String?,
        confirmClickEventParams: Bundle?,
    ) {
        arguments =
            Bundle().apply {
                putString(KEY_MESSAGE, message)
                putString(KEY_DESCRIPTION, description)
                putString(KEY_CONFIRM_BUTTON_TEXT, confirmButtonText)
                putBoolean(KEY_CANCELABLE, cancelable)
                putString(KEY_CONFIRM_CLICK_EVENT_NAME, confirmClickEventName)
                putBundle(KEY_CONFIRM_CLICK_EVENT_PARAMS, confirmClickEventParams)
            }
    }

    fun showIn(fragmentManager: FragmentManager) {
        // The fixed tag lets callers find the fragment again through the same FragmentManager.
        show(fragmentManager, TAG)
    }

    companion object {
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_DESCRIPTION = "KEY_DESCRIPTION"
        private const val KEY_CONFIRM_BUTTON_TEXT = "KEY_CONFIRM_BUTTON_TEXT"
        private const val KEY_CANCELABLE = "KEY_CANCELABLE"
        private const val KEY_CONFIRM_CLICK_EVENT_NAME = "CONFIRM_CLICK_EVENT_NAME"
        private const val KEY_CONFIRM_CLICK_EVENT_PARAMS = "CONFIRM_CLICK_EVENT_PARAMS"
        private const val TAG = "CONFIRM_DIALOG_FRAGMENT"

        fun newInstance(
            message: String?,
            confirmButtonText: String?,
        ): ConfirmDialogFragment =
            ConfirmDialogFragment().apply {
                // Sets no description, leaves the dialog cancelable and attaches no click event; a
                // null confirmButtonText falls back to the OK string.
                populateArguments(
                    message = message,
                    description = null,
                    confirmButtonText = confirmButtonText,
                    cancelable = true,
                    confirmClickEventName = null,
                    confirmClickEventParams = null,
                )
            }
    }
}
