/*
 * Runs device registration through DeviceRegisterPipe only for episodes that are not free, and in
 * both cases passes the InfoData on unchanged.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.executor

import com.gardarix.yonder.domain.usecase.common.pipeline.Pipe
import com.gardarix.yonder.domain.usecase.common.pipeline.pipe.DeviceRegisterPipe
import payment.InfoData

class PaymentDeviceRegisterPipeExecutor(private val pipe: DeviceRegisterPipe<InfoData>) : Pipe<InfoData, InfoData> {
    override suspend fun process(input: InfoData): InfoData {
        if(!input.episodeInfo.isFree){
            pipe.process(input)
        }
        return input
    }
}
