/*
 * Converts a data-layer service state to the domain ServiceState; READY, WAIT, SERVICE and CLOSE
 * map by name, and null or any other constant yields NONE.
 */
package app.mapper;

import com.gardarix.yonder.data.entity.common.ServiceStateEntity;
import com.gardarix.yonder.domain.model.common.ServiceState;

public final class ServiceStateMapper {
    public static final ServiceState toServiceState(ServiceStateEntity entity) {
        if (entity == null) {
            return ServiceState.NONE;
        }
        switch (entity) {
            case READY: {
                return ServiceState.READY;
            }
            case WAIT: {
                return ServiceState.WAIT;
            }
            case SERVICE: {
                return ServiceState.SERVICE;
            }
            case CLOSE: {
                return ServiceState.CLOSE;
            }
            // Any entity constant not listed above maps to NONE rather than failing.
            default: {
                return ServiceState.NONE;
            }
        }
    }
}
