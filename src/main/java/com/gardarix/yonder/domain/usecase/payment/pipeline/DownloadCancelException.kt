/*
 * A PipeCancelException subtype that carries the pipeline input of a cancelled download.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException

class DownloadCancelException(data: PipeInput) : PipeCancelException(data)
