/*
 * Routes a click on the bonus offer to the coin payment dialog, passing the offer's bonus amount
 * as an Int.
 */
package com.gardarix.yonder.feature.comment

import android.view.View
import com.gardarix.yonder.feature.payment.ui.CoinPaymentDialog

/** The coin payment popup's bonus offer (type 3): pays for the offer's coins. */
class BonusClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Any other type makes the click a no-op; the dialog is both the receiver and the
            // first argument of the purchase call.
            3 -> (target as CoinPaymentDialog).let { it.onClickPurchaseButton(it, it.dialogInfo.bonusAmount.toInt()) }
        }
    }
}
