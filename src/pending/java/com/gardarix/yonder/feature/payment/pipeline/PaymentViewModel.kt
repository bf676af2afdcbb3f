/*
 * Runs a payment pipeline for a title and episode and publishes its first outcome to the UI. start
 * rebuilds the pipeline's step list on each run and ignores calls while a run is in progress. When
 * the fallback is allowed, a network or service-suspend failure is replaced by a stored download,
 * which is rebuilt into a Result state and run through only the result and error steps.
 * emitPaymentResult wraps the first state or error in an ApiResult, updates isResult, then emits
 * on paymentResult; closedEvent reports the dialog being dismissed.
 */
package com.gardarix.yonder.feature.payment.pipeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cb.DownloadItem
import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import com.gardarix.yonder.domain.model.ApiResult
import com.gardarix.yonder.domain.model.common.RightType
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.domain.usecase.config.ConfigUseCase
import com.gardarix.yonder.domain.usecase.download.DownloadUseCase
import df.DeviceRegistrationState
import df.UiInteraction
import jb.DownloadInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import m2.isNetworkError
import m3.isSuccess
import mi.AppLogger
import q3.isFalse
import s3.getOrNull
import s3.toDataFlow
import ya.ContentRights
import ya.RightsInfo

class PaymentViewModel(
    private val pipeline: PaymentPipeline,
    private val uiInteraction: UiInteraction,
    private val downloadUseCase: DownloadUseCase,
    configUseCase: ConfigUseCase,
) : ViewModel() {

    /**
     * It has no replay, so a result emitted while nothing is collecting is dropped; isResult keeps
     * the last success flag for later observers.
     */
    private val _paymentResult = MutableSharedFlow<ApiResult<DeviceRegistrationState>>()
    val paymentResult: SharedFlow<ApiResult<DeviceRegistrationState>> = _paymentResult.asSharedFlow()

    /**
     * Starts false and becomes true only when the latest emitted result is a Success.
     */
    private val _isResult = MutableStateFlow(false)
    val isResult: StateFlow<Boolean> = _isResult.asStateFlow()

    private val _closedEvent = MutableSharedFlow<Unit>()
    val closedEvent: SharedFlow<Unit> = _closedEvent.asSharedFlow()

    // RightsInfo 노출
    val filteredSpecialFlow: Flow<RightsInfo> = configUseCase.execute(Unit)
        .map { result -> result.getOrNull() }
        .filterNotNull()

    fun startWithDbFallback(
        titleNo: Long,
        episodeNo: Long,
    ) {
        // Only this entry lets a network or service-suspend failure be answered from locally
        // stored download data.
        start(DeviceRegistrationState.Key(titleNo, episodeNo), loadFromDBWhenFailed = true)
    }

    fun startWithoutDbFallback(
        titleNo: Long,
        episodeNo: Long,
    ) {
        start(DeviceRegistrationState.Key(titleNo, episodeNo), loadFromDBWhenFailed = false)
    }

    private fun start(
        data: DeviceRegistrationState,
        loadFromDBWhenFailed: Boolean,
    ) {
        viewModelScope.launch {
            // A run still in progress makes this call a no-op; the request is not queued.
            if (pipeline.isInProgress) {
                AppLogger.log("start ignored. isProgress: ${pipeline.isInProgress}")
                return@launch
            }
            AppLogger.log("start.")
            pipeline.reset()
            // The order given here is the order handed to the pipeline; the fallback path below
            // replaces it with only resultStep and errorStep.
            pipeline.addSteps(
                pipeline.downloadStep,
                pipeline.purchaseDetailsStep,
                pipeline.priceStep,
                pipeline.purchaseStep,
                pipeline.rightsStep,
                pipeline.verifyStep,
                pipeline.localPurchaseStep,
                pipeline.resultStep,
                pipeline.errorStep,
            )
            emitPaymentResult(
                pipeline.start(data)
                    .catch { throwable ->
                        if (loadFromDBWhenFailed.isFalse()) {
                            throw throwable
                        }

                        // 네트워크 오류나 서비스 중단일 때만 저장된 다운로드 정보로 결과를 보여준다
                        val downloadItem = throwable
                            .takeIf { it.isNetworkError() || it is ServiceSuspendException }
                            ?.let { getDownload(data) }
                            ?: throw throwable

                        // The stored data is already a result, so download, price, purchase and
                        // verify steps are left out of this second run.
                        pipeline.reset()
                        pipeline.addSteps(
                            pipeline.resultStep,
                            pipeline.errorStep,
                        )

                        // Only bestExpiry comes from the stored item; rental and purchase expiry
                        // are zero. The when has no else branch, so each Authority value needs its
                        // own mapping.
                        val rights = ContentRights(
                            contentId = downloadItem.id,
                            rentalExpiry = 0L,
                            purchaseExpiry = 0L,
                            bestExpiry = downloadItem.bestExpiry,
                            rightType = when (downloadItem.authority) {
                                Authority.LEND -> RightType.LEND
                                Authority.BUY -> RightType.BUY
                                Authority.NONE -> RightType.NONE
                            }
                        )

                        val info = DownloadInfo(
                            id = downloadItem.id,
                            name = downloadItem.name,
                            thumbnail = downloadItem.thumbnail,
                            size = downloadItem.size,
                            url = downloadItem.url,
                            path = downloadItem.path,
                            expiry = 0,
                            isLocked = downloadItem.isLocked,
                            language = downloadItem.language,
                            rightsExpiry = downloadItem.rightsExpiry,
                            rightsInfo = rights,
                        )
                        // This continues the same flow with the fallback run's states, so the
                        // caller still sees one result stream.
                        emitAll(
                            pipeline.start(
                                DeviceRegistrationState.Result(
                                    download = info,
                                    isServiceSuspendException = throwable is ServiceSuspendException,
                                )
                            )
                        )
                    }
            )
        }
    }

    /**
     * Any exception from the use case or its flow becomes null, as does a flow that ends without
     * emitting.
     */
    private suspend fun getDownload(data: DeviceRegistrationState): DownloadItem? =
        runCatching {
            downloadUseCase.execute(DownloadUseCase.Key(data.key.titleNo, data.key.episodeNo))
                .toDataFlow()
                .firstOrNull()
        }.getOrNull()

    private suspend fun emitPaymentResult(flow: Flow<DeviceRegistrationState>) {
        // firstOrNull stops collection after the first state, so later pipeline states are never
        // reported; an empty flow returns without emitting anything.
        val result = flow
            .map<DeviceRegistrationState, ApiResult<DeviceRegistrationState>> { paymentResult ->
                ApiResult.Success(paymentResult)
            }.catch { throwable ->
                emit(ApiResult.Error(throwable))
            }
            .firstOrNull()
            ?: return

        AppLogger.log("_paymentResult emit. $result")
        // The flag is set before the result is emitted, so a collector of paymentResult already
        // sees the matching isResult value.
        _isResult.emit(result.isSuccess())
        _paymentResult.emit(result)
    }

    /**
     * Returns the launched Job so a caller can wait for or cancel the emission.
     */
    fun onClosedPaymentResultDialog(): Job =
        viewModelScope.launch {
            _closedEvent.emit(Unit)
        }
}
