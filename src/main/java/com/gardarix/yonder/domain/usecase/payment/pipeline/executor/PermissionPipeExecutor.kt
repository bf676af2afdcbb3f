/*
 * Runs PermissionPipe's permission check and passes the InfoData on unchanged, so the check can
 * stop the pipeline only by throwing.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.executor

import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.PermissionPipe
import payment.InfoData

class PermissionPipeExecutor(private val permissionPipe: PermissionPipe) : Pipe<InfoData, InfoData> {

    override suspend fun process(input: InfoData): InfoData {
        permissionPipe.checkPermissions()
        return input
    }
}
