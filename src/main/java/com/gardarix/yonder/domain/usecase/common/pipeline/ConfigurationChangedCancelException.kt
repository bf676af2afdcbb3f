/*
 * A PipeCancelException for configuration changes that passes the pipe input to its parent.
 */
package com.gardarix.yonder.domain.usecase.common.pipeline

import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException

class ConfigurationChangedCancelException(
    data: PipeInput,
) : PipeCancelException(data)
