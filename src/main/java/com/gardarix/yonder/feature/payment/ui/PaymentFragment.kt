/*
 * Runs the payment pipeline on request and turns its outcome into analytics events, result dialogs
 * and a loading indicator. The fragment holds no state of its own: it collects from an
 * activity-scoped PaymentViewModel. Two start streams each call a pipeline use case and pass the
 * returned DataResult back through setResult. The paymentResult stream logs two events on success
 * or picks one dialog per error type. The isLoading stream shows or hides the loading overlay.
 * Every dialog built by showPaymentResultDialog reports its closing back through
 * viewModel.onClosedPaymentResultDialog, on whichever button or dismiss path closes it.
 */
package com.gardarix.yonder.feature.payment.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.exception.common.BlackListUserException
import com.gardarix.yonder.domain.exception.payment.ServiceSuspendException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.common.PurchaseType
import com.gardarix.yonder.domain.usecase.account.eldelin.pipeline.UnableEldeLinException
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.DeviceRegistrationFailPaymentException
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.LoginFailException
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException
import com.gardarix.yonder.domain.usecase.payment.StartExpiredPaymentPipelineUseCase
import com.gardarix.yonder.domain.usecase.payment.StartPaymentPipelineUseCase
import com.gardarix.yonder.domain.usecase.payment.pipeline.DownloadCancelException
import com.gardarix.yonder.domain.usecase.payment.pipeline.DownloadExpiredException
import com.gardarix.yonder.domain.usecase.payment.pipeline.DownloadFailedException
import com.gardarix.yonder.domain.usecase.payment.pipeline.PermissionDeniedException
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.collectEvent
import com.gardarix.yonder.feature.common.extension.throttle
import com.gardarix.yonder.feature.common.utils.dismissLoading
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.showCommonDialog
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.feature.common.utils.showLoading
import com.gardarix.yonder.feature.common.utils.showNoInternetDialog
import com.gardarix.yonder.feature.download.workmanager.DownloadWorkManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import payment.InfoData as PipelineResult
import payment2.PaymentLayout as LayoutResources

@AndroidEntryPoint
class PaymentFragment : BasePaymentFragment(LayoutResources.fragment_payment) {

    /**
     * Entry point for attaching the fragment. The class name doubles as the fragment tag, so a
     * second call returns early while an instance with that tag is already registered.
     */
    object Launcher {
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(PaymentFragment::class.java.name) != null) {
                return
            }
            // Container id 0 adds the fragment to the manager without placing its view inside any
            // parent layout.
            fragmentManager.beginTransaction()
                .add(0, PaymentFragment(), PaymentFragment::class.java.name)
                .commit()
        }
    }

    private companion object {

        /**
         * A single OK dialog. It is shared by a direct ServiceSuspendException and by an expired
         * download whose episode is marked suspended.
         */
        fun showServiceSuspendDialog(fragment: PaymentFragment) {
            fragment.showPaymentResultDialog(
                message = fragment.getString(StringResources.payment_dialog_service_suspend),
                positiveText = fragment.getString(StringResources.common_ok)
            )
        }

        /**
         * Private extension, callable only in this file. It wraps each caller callback so that
         * onClosedPaymentResultDialog runs after the caller's own action, on either button and on
         * dismiss. The dialog is non-cancelable. When context is null, no dialog appears and the
         * view model is not notified.
         */
        fun PaymentFragment.showPaymentResultDialog(
            message: String,
            positiveText: String,
            negativeText: String? = null,
            onClickStartButton: () -> Unit = {},
            onClickEndButton: () -> Unit = {}
        ) {
            context?.showCommonDialog(
                title = message,
                startButtonText = positiveText,
                endButtonText = negativeText,
                onClickStartButton = {
                    onClickStartButton()
                    viewModel.onClosedPaymentResultDialog()
                },
                onClickEndButton = {
                    onClickEndButton()
                    viewModel.onClosedPaymentResultDialog()
                },
                onDismissRequest = {
                    viewModel.onClosedPaymentResultDialog()
                },
                cancelable = false
            )
        }
    }

    /**
     * activityViewModels scopes the instance to the host activity, so it outlives this fragment
     * and is shared with anything else in that activity that requests it.
     */
    private val viewModel: PaymentViewModel by activityViewModels()

    @Inject
    internal lateinit var startPaymentPipelineUseCase: StartPaymentPipelineUseCase

    /**
     * Used only by the startWhenPaymentExpired collector; startPaymentPipelineUseCase serves the
     * normal start stream.
     */
    @Inject
    internal lateinit var paymentPipelineUseCase: StartExpiredPaymentPipelineUseCase

    /**
     * Consulted only in the error branch, to hold dialogs back until awaitIdle returns.
     */
    @Inject
    lateinit var downloadManager: DownloadWorkManager

    /**
     * All four collectors run in viewLifecycleOwner's scope, so they are cancelled when the view
     * is destroyed and started again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // start
        viewLifecycleOwner.lifecycleScope.launch {
            // Start events pass through throttle first. An event that arrives while isLoading is
            // true is skipped rather than queued.
            viewModel.start.throttle()
                .collectEvent { initialData ->
                    if (viewModel.isLoading.value) return@collectEvent true
                    // Loading is published before the suspending pipeline call. The use case's
                    // DataResult, success or error, is then handed to setResult unchanged.
                    viewModel.setResult(DataResult.Loading)
                    val pipeResult: DataResult<PipelineResult> =
                        startPaymentPipelineUseCase.invoke(initialData)
                    viewModel.setResult(pipeResult)
                    true
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same flow as the start block, but it runs StartExpiredPaymentPipelineUseCase on the
            // event's data.
            viewModel.startWhenPaymentExpired.throttle()
                .collectEvent { initialData ->
                    if (viewModel.isLoading.value) return@collectEvent true
                    viewModel.setResult(DataResult.Loading)
                    val pipeResult = paymentPipelineUseCase.invoke(initialData)
                    viewModel.setResult(pipeResult)
                    true
                }
        }

        // payment result
        viewLifecycleOwner.lifecycleScope.launch {
            // collect, not collectLatest, handles results one at a time. An error that suspends in
            // awaitIdle delays every later result until it returns.
            viewModel.paymentResult
                .collect { result ->
                    when (result) {
                        is DataResult.Success -> {
                            // Picks the attribute key from the purchase type; for example, VOUCHER
                            // becomes "total_voucher_unlock_title_list" mapped to the titleId. A
                            // null paymentResult or any other type returns from the lambda, so
                            // neither event is logged.
                            val attributeKey =
                                when (result.data.paymentResult?.purchaseType) {
                                    PurchaseType.COIN -> "total_coin_unlock_title_list"
                                    PurchaseType.VOUCHER -> "total_voucher_unlock_title_list"
                                    PurchaseType.DAILY_UNLOCK -> "daily_unlock_title_list"
                                    else -> return@collect
                                }

                            // First event: an add_attribute entry routed only to the attribute
                            // receiver group.
                            context?.logEvent {
                                setEventInit {
                                    setType { "add_attribute" }
                                    setParams {
                                        mapOf(attributeKey to result.data.episodeInfo.titleId)
                                    }
                                }

                                addReceivers {
                                    EventReceiverGroups.brazeAttributeReceiver
                                }
                            }

                            context?.logEvent {
                                setEventInit {
                                    setName { "paid_episode_auth_get" }
                                    setParams {
                                        // Nullable values are turned into text with toString, so a
                                        // missing main genre or purchase type is sent as the
                                        // string "null". episode_order and the subgenre id list
                                        // keep their own types.
                                        mapOf(
                                            "episode_id" to result.data.episodeInfo.episodeId.toString(),
                                            "title_id" to result.data.episodeInfo.titleId.toString(),
                                            "genre_id" to result.data.episodeInfo.mainGenre?.id.toString(),
                                            "subgenres_id_array" to result.data.episodeInfo.subGenres.map { it.id },
                                            "episode_order" to result.data.episodeInfo.episodeOrder,
                                            "auth_type" to result.data.paymentResult?.purchaseType?.name.toString(),
                                        )
                                    }
                                }
                                addReceivers {
                                    EventReceiverGroups.brazeEventReceiver
                                }
                            }
                        }

                        is DataResult.Error -> {
                            // Every error is logged here first, including the silent and commonly
                            // handled ones below.
                            Logger.logError(result.throwable)

                            // While isDownloading is false, the collector suspends in awaitIdle
                            // before any dialog logic runs.
                            if (downloadManager.isDownloading.value.not()) downloadManager.awaitIdle()

                            when {
                                // The when branches are tested in order. An error that
                                // handleCommonError reports as handled stops here, even if a type
                                // check below would also match it.
                                handleCommonError(result.throwable) -> return@collect
                                result.throwable is ServiceSuspendException -> {
                                    // 에피소드가 서비스 중단 되었을때
                                    showServiceSuspendDialog(this@PaymentFragment)
                                }

                                result.throwable is BlackListUserException -> {
                                    showPaymentResultDialog(
                                        message = getString(StringResources.payment_dialog_black_list_message),
                                        positiveText = getString(StringResources.common_ok)
                                    )
                                }

                                // Button roles are swapped here: the start button reads "cancel"
                                // and only closes the dialog. The end button reads "OK" and either
                                // shows the suspend dialog or restarts with this episode's title
                                // and episode ids.
                                result.throwable is DownloadExpiredException -> {
                                    val pipeData = (result.throwable as DownloadExpiredException).data

                                    showPaymentResultDialog(
                                        message = getString(StringResources.library_download_episode_expired_message),
                                        negativeText = getString(StringResources.common_ok),
                                        onClickEndButton = {
                                            if (pipeData.isSuspendedEpisode) {
                                                // 에피소드가 서비스 중단 되었을때
                                                showServiceSuspendDialog(this@PaymentFragment)
                                            } else {
                                                viewModel.startOnExpired(
                                                    titleId = pipeData.titleId,
                                                    currentEpisodeId = pipeData.episodeId
                                                )
                                            }
                                        },
                                        positiveText = getString(StringResources.common_cancel)
                                    )
                                }

                                // The message is specific to download failures, but the dialog is
                                // the same OK-only kind.
                                result.throwable is DownloadFailedException -> {
                                    showPaymentResultDialog(
                                        message = getString(StringResources.payment_dialog_download_fail_message),
                                        positiveText = getString(StringResources.common_ok)
                                    )
                                }

                                // Built with showConfirmDialog rather than
                                // showPaymentResultDialog, so onClosedPaymentResultDialog is not
                                // called for this error.
                                result.throwable is UnableEldeLinException -> {
                                    context?.showConfirmDialog(
                                        title = getString(StringResources.unable_eldelin)
                                    )
                                }

                                // These errors show nothing; logError above is the only trace they
                                // leave.
                                result.throwable is DownloadCancelException ||
                                    result.throwable is LoginFailException ||
                                    result.throwable is DeviceRegistrationFailPaymentException ||
                                    result.throwable is PermissionDeniedException ||
                                    result.throwable is PipeCancelException -> Unit

                                // The check comes after the specific types, so only an IOException
                                // not claimed by an earlier branch reaches it. The cast to Hilt's
                                // fragment context wrapper allows null, which skips the dialog,
                                // but throws ClassCastException for any other context type.
                                result.throwable is IOException -> {
                                    (context as ViewComponentManager.FragmentContextWrapper?)?.showNoInternetDialog()
                                }

                                else -> {
                                    // Catch-all for unlisted errors: a generic failure dialog,
                                    // plus logException on top of the logError call made earlier.
                                    showPaymentResultDialog(
                                        message = getString(StringResources.payment_dialog_fail_message),
                                        positiveText = getString(StringResources.common_ok)
                                    )
                                    Logger.logException(result.throwable)
                                }
                            }
                        }

                        is DataResult.Loading -> Unit
                    }
                }
        }

        // loading
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading is driven by isLoading: the indicator is shown while that flag is true
            // and dismissed when it turns false.
            viewModel.isLoading
                .collectLatest { showLoading ->
                    if (showLoading) {
                        // collectLatest drops the handling of an older value when a newer one
                        // arrives, and a null context skips both show and dismiss.
                        context?.showLoading()
                    } else {
                        context?.dismissLoading()
                    }
                }
        }
    }
}
