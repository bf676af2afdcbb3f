/*
 * Turns each gift box result into a dialog on the title detail fragment. A success is read as a
 * PelsaTroResult and shown as a ticket count with an expiry time, with a button action that logs
 * analytics for the current title. Errors go first to the shared handler, then either start login
 * or show a close-only error dialog. Loading emits are ignored.
 */
package com.gardarix.yonder.feature.titledetail

import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.analytics.titleDetailParams
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import pelsatro.PelsaTroResult
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the gift box reward or error dialog.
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
                    // passCount both picks the plural form and fills in the number, so a count of
                    // 3 gives the plural text with 3 in it.
                    val message = fragment.resources.getQuantityString(
                        StringIds.rewards_gift_box_title_got_tickets, pelsaTroResult.passCount, pelsaTroResult.passCount
                    )
                    // The expiry date is formatted with the SECOND pattern in the device's default
                    // locale before it goes into the detail text.
                    val detailMessage = getString(
                        StringResources.rewards_gift_box_got_tickets_until, SimpleDateFormat(
                            DateFormatType.SECOND.pattern, Locale.getDefault()
                        ).format(pelsaTroResult.rightEndDate)
                    )

                    // This is null when the bound state or its title info is missing, and the
                    // dialog action is still created with null params.
                    val analyticsParams = binding.detailState?.titleDetailInfo?.let { titleDetailParams(it) }

                    // No dialog is shown when the fragment has no context, such as after it is
                    // detached.
                    context?.showConfirmDialog(
                        title = message,
                        description = detailMessage,
                        // 획득한 도전권 다이얼로그 Analytics 로깅
                        onClickButton = GotTicketsDialogAction(this, analyticsParams),
                    )
                }
            }

            is DataResult.Error -> {
                with(fragment) {
                    val throwable = value.throwable
                    // Because with is inline, this return leaves emit itself, so errors the common
                    // handler takes get no dialog here.
                    if (handleCommonError(throwable)) return
                    // 오류 발생 시 다이얼로그 노출
                    val message = when {
                        throwable is SignUpRequiredException -> {
                            // Back from login, the launcher's result joins the box again.
                            activityNavigation.openLogin(giftBoxLoginLauncher)
                            return
                        }

                        // An error code of 0 falls through to the generic message, so only nonzero
                        // codes show the server's own text.
                        throwable is ApiError && throwable.errorCode != 0 -> {
                            throwable.errorMessage
                        }

                        else -> {
                            getString(StringResources.gift_box_error_message)
                        }
                    }

                    context?.showConfirmDialog(
                        title = message ?: "",
                        buttonText = getString(StringResources.common_close),
                    )
                }
            }
        }
    }
}
