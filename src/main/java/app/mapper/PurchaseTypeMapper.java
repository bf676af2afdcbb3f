/*
 * Converts a data-layer purchase type to the domain PurchaseType; null and any constant not listed
 * become UNDEFINED.
 */
package app.mapper;

import com.gardarix.yonder.data.entity.common.PurchaseTypeEntity;
import com.gardarix.yonder.domain.model.common.PurchaseType;

public final class PurchaseTypeMapper {
    public static final PurchaseType toPurchaseType(PurchaseTypeEntity entity) {
        // Checked before the switch, because switching on a null enum throws NullPointerException.
        if (entity == null) {
            return PurchaseType.UNDEFINED;
        }
        switch (entity) {
            case COIN: {
                return PurchaseType.COIN;
            }
            case VOUCHER: {
                return PurchaseType.VOUCHER;
            }
            case DAILY_UNLOCK: {
                return PurchaseType.DAILY_UNLOCK;
            }
            default: {
                return PurchaseType.UNDEFINED;
            }
        }
    }
}
