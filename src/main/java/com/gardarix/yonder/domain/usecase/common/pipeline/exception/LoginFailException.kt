/*
 * Pipeline-cancelling exception for a failed login that keeps the pipe input for catch handlers.
 */
package com.gardarix.yonder.domain.usecase.common.pipeline.exception

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput

class LoginFailException(data: PipeInput) : PipeCancelException(pipeData = data)
