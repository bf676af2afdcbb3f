package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import com.gardarix.yonder.feature.common.utils.FragmentUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Logs subscription changes to analytics and Braze and handles subscription errors.
 */
class SubscriptionCollector(private val fragment: TitleDetailFragment) :
    FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        when (value) {
            // Loading is routed here too, but getDataOrNull gives it no data and it returns at
            // once.
            DataResult.Loading, is DataResult.Success<Boolean> -> {
                with(fragment) {
                    val isSubscribe = value.getDataOrNull() ?: return@with
                    // Without loaded title info nothing is logged for this emission.
                    val titleDetailInfo =
                        titleDetailUiState?.titleDetailInfo ?: return@with

                    when {
                        isSubscribe -> {
                            context?.logTitleDetailEvent(
                                name = "titledetail_subscribe_complete",
                                receivers = EventReceiverGroups.receiversWithAppsFlyer,
                                eventInfoData = titleDetailInfo
                            )

                            with(viewLifecycleOwner.lifecycleScope) {
                                // The first-subscribe event runs in the view lifecycle scope and
                                // stops if the view is destroyed.
                                launch { logSubscribeCompleteFirstEvent(titleDetailInfo) }
                            }

                            context?.let {
                                logEvent(
                                    context = it,
                                    eventInfoFactory = addSubscriptionTitleBrazeAttribute()
                                )
                            }
                        }

                        else -> {
                            context?.logTitleDetailEvent(
                                name = "titledetail_unsubscribe_complete",
                                receivers = EventReceiverGroups.receiversWithAppsFlyer,
                                eventInfoData = titleDetailInfo
                            )

                            context?.let {
                                logEvent(
                                    context = it,
                                    eventInfoFactory = removeSubscriptionTitleBrazeAttribute()
                                )
                            }
                        }
                    }
                }
            }

            is DataResult.Error -> {
                with(fragment) {
                    // Common errors are handled there first; only the rest reach login or the API
                    // error dialog.
                    if (FragmentUtils.handleCommonError(this, value.throwable)) return

                    when {
                        value.throwable is SignUpRequiredException -> {
                            // Login is opened through notificationPermissionLauncher, not
                            // loginLauncher.
                            activityNavigation.openLogin(launcher = notificationPermissionLauncher)
                        }

                        else -> {
                            showApiErrorDialog()
                        }
                    }
                }
            }
        }
    }
}
