/*
 * Handles a tap on the viewer end screen's gift box by requesting it through the fragment's view
 * model and showing a dialog for the result. Work runs in the fragment's view-lifecycle scope
 * inside the doAction callback given to checkSnsLogin. The fragment's isGiftBoxRequesting flag is
 * shared state that blocks a second request while one is still in flight. A click log event is
 * sent in the same callback.
 */
package com.gardarix.yonder.feature.viewer.endview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.exception.common.ApiError
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.StringIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.utils.DateFormatType
import com.gardarix.yonder.feature.common.utils.handleCommonError
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

internal class ViewerEndGiftBoxClickHandler(
    private val fragment: ViewerEndViewFragment,
    private val view: View,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Returns silently when there is no UI state or no gift box id, so nothing is requested or
        // logged.
        val uiState = fragment.viewModel.uiState ?: return
        val giftBoxId = uiState.giftBoxId ?: return

        // The flag is set inside the request coroutine and cleared once it finishes, so taps
        // during that window are ignored.
        if (fragment.isGiftBoxRequesting) return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.checkSnsLogin(
                doAction = {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.isGiftBoxRequesting = true
                        // Waits for the first result that is no longer loading.
                        val pelsaTroResult = fragment.viewModel.requestPelsaTro(giftBoxId).flowWithLifecycle(
                            fragment.lifecycle,
                            Lifecycle.State.RESUMED,
                        ).first { it != DataResult.Loading }

                        // The result is only collected while the fragment is at least RESUMED, so
                        // a request finishing in the background is handled on return.
                        when (pelsaTroResult) {
                            is DataResult.Success -> {
                                val pelsaTroResultContent = pelsaTroResult.data
                                val pelsaTroCount = pelsaTroResultContent.passCount
                                // The count is passed twice: once to choose the plural form and
                                // once to fill the format argument, e.g. passCount 3 selects the
                                // plural form for 3 and inserts "3".
                                val message = fragment.resources.getQuantityString(
                                    StringIds.rewards_gift_box_title_got_tickets,
                                    pelsaTroCount,
                                    pelsaTroCount,
                                )
                                // The expiry line formats rightEndDate with the SECOND pattern in
                                // the device's default locale.
                                val expiredAtMessage = fragment.getString(
                                    StringResources.rewards_gift_box_got_tickets_until,
                                    SimpleDateFormat(
                                        DateFormatType.SECOND.pattern,
                                        Locale.getDefault(),
                                    ).format(pelsaTroResultContent.rightEndDate),
                                )
                                val baseParams = fragment.getLogParams()
                                // Copies the log params into a Bundle by value type, and any other
                                // type is stored as its toString() text.
                                val eventParamsBundle = Bundle().apply {
                                    baseParams.forEach { (key, value) ->
                                        when (value) {
                                            is String -> putString(key, value)
                                            is Int -> putInt(key, value)
                                            is Long -> putLong(key, value)
                                            is Float -> putFloat(key, value)
                                            is Double -> putDouble(key, value)
                                            is Boolean -> putBoolean(key, value)
                                            else -> putString(key, value.toString())
                                        }
                                    }
                                    // Written after the base params, so it replaces any base entry
                                    // with the same key.
                                    putInt(
                                        "pelsatro_get_amount_num",
                                        pelsaTroCount,
                                    )
                                }

                                // A null context means no dialog is shown. A button click logs
                                // with the bundle, and a dismiss runs the unlogged action.
                                fragment.context?.showConfirmDialog(
                                    message,
                                    expiredAtMessage,
                                    onClickButton = GotTicketsDialogLoggedAction(
                                        fragment = fragment,
                                        eventParams = eventParamsBundle,
                                    ),
                                    onDismissRequest = GotTicketsDialogAction(fragment),
                                )
                            }

                            is DataResult.Error -> {
                                val error = pelsaTroResult.throwable
                                // A dialog is shown only when handleCommonError returns false for
                                // this error.
                                if (!fragment.handleCommonError(error)) {
                                    // A server message is used only for an ApiError with a nonzero
                                    // code; errorCode 0 or any other throwable gets the generic
                                    // text, and a null message becomes an empty title.
                                    val errorMessage = if (error is ApiError && error.errorCode != 0) {
                                        error.errorMessage
                                    } else {
                                        fragment.getString(StringResources.gift_box_error_message)
                                    }
                                    fragment.context?.showConfirmDialog(
                                        title = errorMessage ?: "",
                                        buttonText = fragment.getString(StringResources.common_close),
                                    )
                                }
                            }

                            else -> {}
                        }
                        // Any other result also reaches this line, so the guard is always released
                        // once a result arrives.
                        fragment.isGiftBoxRequesting = false
                    }

                    view.logView {
                        // This event is sent right after the request is launched, not after its
                        // result arrives. Its amount param is episodeOrder, or 0 when that is
                        // null.
                        event {
                            setName { "viewer_end_pelsatro_click" }
                            setParams {
                                fragment.getLogParams() +
                                    mapOf("pelsatro_get_amount_num" to (uiState.episodeOrder ?: 0))
                            }
                        }
                        addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
                    }
                },
            )
        }
    }
}
