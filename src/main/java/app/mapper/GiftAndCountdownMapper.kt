/*
 * Maps either a gift box entity or a countdown-deal entity to its model, chosen by the
 * constructor's kind.
 */
package app.mapper

import com.gardarix.yonder.data.entity.common.GiftBoxEntity
import com.gardarix.yonder.data.entity.titledetail.CountdownDealEntity
import com.gardarix.yonder.data.mapper.Mapper
import app.model.CountdownDeal
import app.model.GiftBox

class GiftAndCountdownMapper(private val kind: Int) : Mapper<Any, Any> {
    /**
     * Kind 0 expects a GiftBoxEntity and any other kind expects a CountdownDealEntity, so a
     * mismatched source throws ClassCastException.
     */
    override fun map(source: Any): Any = when (kind) {
        0 -> (source as GiftBoxEntity).box()
        else -> (source as CountdownDealEntity).box()
    }
}

private fun GiftBoxEntity.box(): GiftBox =
    GiftBox(voucherCount, giftBoxId, isReceived)

private fun CountdownDealEntity.box(): CountdownDeal =
    CountdownDeal(freeEpisodeCount, leftDays)
