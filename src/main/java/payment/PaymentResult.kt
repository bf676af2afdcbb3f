/*
 * Records a payment for one episode: payment number, purchase type, and the granted right with
 * optional start and end times.
 */
package payment

import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.model.common.RightType

data class PaymentResult(
    val episodeId: Long,
    val paymentNo: Long,
    val purchaseType: PurchaseType,
    val rightType: RightType,
    val rightStartDateTime: Long?,
    val rightEndDateTime: Long?,
)
