package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import com.gardarix.yonder.feature.common.analytics.titleDetailInfoParams
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.utils.FragmentUtils
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import giftbox.PelsaTroResult
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the gift box reward or error dialog, then marks the click action complete.
 */
class GiftBoxDialogCollector(private val fragment: TitleDetailFragment) :
    FlowCollector<DataResult<Any?>> {
    override suspend fun emit(value: DataResult<Any?>) {
        when (value) {
            DataResult.Loading -> {
                // Do nothing
            }

            is DataResult.Success<Any?> -> {
                with(fragment) {
                    // 획득한 도전권 다이얼로그 노출
                    val pelsaTroResult = value.data as PelsaTroResult
                    // passCount is used both to pick the plural form and as the format argument.
                    val message = fragment.resources.getQuantityString(
                        StringIds.rewards_gift_box_title_got_tickets, pelsaTroResult.passCount, pelsaTroResult.passCount
                    )
                    val detailMessage = getString(
                        StringResources.rewards_gift_box_got_tickets_until, SimpleDateFormat(
                            DateFormatType.SECOND.pattern, Locale.getDefault()
                        ).format(pelsaTroResult.rightEndDate)
                    )

                    // Captured before the dialog opens, so the confirm callback logs the state
                    // from that moment.
                    val analyticsParams = titleDetailUiState?.titleDetailInfo?.titleDetailInfoParams

                    context?.showConfirmDialog(
                        message = message,
                        detailMessage = detailMessage,
                        onConfirm = {
                            // 획득한 도전권 다이얼로그 Analytics 로깅
                            logTitleDetailEvent(
                                name = "titledetail_got_tickets_popup",
                                receivers = EventReceiverGroups.receiversWithAppsFlyer,
                                eventInfoData = analyticsParams
                            )
                        }
                    )

                    // 액션 완료
                    titleDetailViewModel.giftBoxClickAction.onCompleteAction()
                }
            }

            is DataResult.Error -> {
                with(fragment) {
                    val throwable = value.throwable
                    // Returning early here skips onCompleteAction.
                    if (FragmentUtils.handleCommonError(this, throwable)) return
                    // 오류 발생 시 다이얼로그 노출
                    val message = when {
                        throwable is SignUpRequiredException -> {
                            activityNavigation.openLogin(launcher = loginLauncher)
                            // Going to login also returns before onCompleteAction, so the action
                            // stays incomplete.
                            return
                        }

                        // An ApiError with errorCode 0 falls back to the generic gift box message.
                        throwable is ApiError && throwable.errorCode != 0 -> {
                            throwable.errorMessage
                        }

                        else -> {
                            getString(StringResources.gift_box_error_message)
                        }
                    }

                    // A null server errorMessage shows as an empty message rather than the generic
                    // one.
                    context?.showConfirmDialog(
                        message = message ?: "",
                        buttonText = getString(StringResources.common_close),
                    )

                    // 액션 완료
                    titleDetailViewModel.giftBoxClickAction.onCompleteAction()
                }
            }
        }
    }
}
