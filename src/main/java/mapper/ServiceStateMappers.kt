package mapper

import app.mapper.ServiceStateMapper
import com.gardarix.yonder.data.entity.common.ServiceStateEntity
import com.gardarix.yonder.domain.model.common.ServiceState

/** A stored service state read back; none stored is NONE. */
fun ServiceStateEntity?.mapToDomainServiceState(): ServiceState = ServiceStateMapper.toServiceState(this)

/** The service state as it is stored; the two enums hold the same states. */
fun ServiceState.mapToServiceStateEntity(): ServiceStateEntity = ServiceStateEntity.valueOf(name)
