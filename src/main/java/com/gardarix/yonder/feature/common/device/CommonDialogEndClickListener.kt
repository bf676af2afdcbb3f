/*
 * One end-button listener shared by two dialogs; the type chooses both the cast and the action.
 */
package com.gardarix.yonder.feature.common.device

import android.view.View
import androidx.fragment.app.DialogFragment
import com.gardarix.yonder.feature.payment.ui.CoinPaymentDialog

/**
 * The end button of a dialog: type 5 (close) cancels the dialog, so the fragment's onCancel runs;
 * type 6 pays in the coin payment popup for the episode's price.
 */
class CommonDialogEndClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Cancels the fragment's dialog; while the fragment holds no dialog, the click does
            // nothing.
            5 -> (target as DialogFragment).dialog?.cancel()
            // amount is narrowed with toInt before purchase; any other type does nothing.
            6 -> (target as CoinPaymentDialog).let { it.onClickPurchaseButton(it, it.dialogInfo.amount.toInt()) }
        }
    }
}
