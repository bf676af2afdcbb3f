/*
 * Unchecked exception that carries the DownloadPipe.Input it was raised for.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline

import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.DownloadPipe

class DownloadExpiredException(val data: DownloadPipe.Input) : RuntimeException()
