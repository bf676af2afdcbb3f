/*
 * Routes a click on the coin shop button to the coin payment dialog, together with the episode's
 * amount.
 */
package com.gardarix.yonder.feature.comment

import android.view.View
import com.gardarix.yonder.feature.payment.ui.CoinPaymentDialog

/** The coin payment popup's coin shop button (type 7): the coin shop, for the episode's price. */
class EldeLinButtonClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Any other type is a no-op; here amount is passed as it is, without the toInt the
            // purchase buttons apply.
            7 -> (target as CoinPaymentDialog).let { it.onClickEldeLinButton(it, it.dialogInfo.amount) }
        }
    }
}
