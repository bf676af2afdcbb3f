/*
 * Unchecked exception carrying a pipeline input; its message is that input's string form prefixed
 * with "data: ".
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput

class DownloadFailedException(val data: PipeInput) : RuntimeException() {
    override val message: String
        get() = "data: $data"
}
