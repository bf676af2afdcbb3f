/*
 * Converts a promotion entity into the viewer's JoinPromotion. Count and expiry are copied as they
 * are, and the entity's type enum is translated case by case into the domain enum.
 */
package app.data.mapper

import app.viewer.benefit.JoinPromotion
import com.gardarix.yonder.data.entity.promotion.JoinPromotionEntity
import com.gardarix.yonder.data.entity.promotion.JoinPromotionTypeEntity
import com.gardarix.yonder.domain.model.promotion.JoinPromotionType

object JoinPromotionMapper {
    fun toJoinPromotion(entity: JoinPromotionEntity): JoinPromotion {
        return JoinPromotion(
            itemCount = entity.itemCount,
            itemType = when (entity.itemType) {
                // Every entity case must appear, since a when used as a value must be exhaustive.
                JoinPromotionTypeEntity.NONE -> JoinPromotionType.NONE
                JoinPromotionTypeEntity.VOUCHER -> JoinPromotionType.VOUCHER
                JoinPromotionTypeEntity.COIN -> JoinPromotionType.COIN
            },
            expireDateTime = entity.expireAt
        )
    }
}
