package com.gardarix.yonder.domain.usecase.common.pipeline.exception

import com.gardarix.yonder.domain.usecase.common.pipeline.PipeInput

/**
 * Pipeline 실행 중단시 사용
 *
 * @param pipeData catch용 데이터
 * @param errorMessage catch용 메시지
 */
open class PipeCancelException(
    private val pipeData: PipeInput? = null,
    private val errorMessage: String? = null
) : RuntimeException() {

    /**
     * A mismatched T yields null instead of throwing, because of the safe cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPipeData(): T? = pipeData as? T

    /**
     * Never null; a missing message or data prints as "null" in the text.
     */
    override val message: String
        get() = "message: $errorMessage data: $pipeData"
}
