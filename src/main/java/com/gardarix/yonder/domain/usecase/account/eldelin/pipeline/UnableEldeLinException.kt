/*
 * Cancellation exception that takes any PipeInput rather than coin purchase data, and passes no
 * message.
 */
package com.gardarix.yonder.domain.usecase.account.eldelin.pipeline

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException

class UnableEldeLinException(pipeData: PipeInput) : PipeCancelException(pipeData)
