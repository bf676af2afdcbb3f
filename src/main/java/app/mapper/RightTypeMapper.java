/*
 * Converts a data-layer right type to the domain RightType: LEND and BUY keep their names, while
 * null and every other constant become NONE.
 */
package app.mapper;

import com.gardarix.yonder.data.entity.common.RightTypeEntity;
import com.gardarix.yonder.domain.model.common.RightType;

public final class RightTypeMapper {
    public static final RightType toRightType(RightTypeEntity entity) {
        if (entity == null) {
            return RightType.NONE;
        }
        switch (entity) {
            case LEND: {
                return RightType.LEND;
            }
            case BUY: {
                return RightType.BUY;
            }
            default: {
                return RightType.NONE;
            }
        }
    }
}
