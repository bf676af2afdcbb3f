package paymentpipes

import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.DownloadPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentDeviceRegisterPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentHistoryCheckPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PaymentValidationPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.executor.PermissionPipeExecutor
import com.gardarix.yonder.domain.usecase.payment.pipeline.pipe.EpisodeInfoPipe

/** The stages of the payment pipeline, in the order the pipeline runs them. */
class PaymentPipelines(
    val episodeInfoPipe: EpisodeInfoPipe,
    val validationExecutor: PaymentValidationPipeExecutor,
    val deviceRegisterExecutor: PaymentDeviceRegisterPipeExecutor,
    val historyCheckExecutor: PaymentHistoryCheckPipeExecutor,
    val paymentExecutor: PaymentPipeExecutor,
    val permissionExecutor: PermissionPipeExecutor,
    val downloadExecutor: DownloadPipeExecutor,
)
