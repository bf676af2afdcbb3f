/*
 * Reacts to subscribe and unsubscribe results on the title detail fragment. A true or false value
 * logs the matching completion events for the bound title, and a true value also starts a
 * first-subscribe event in the view's lifecycle scope. Errors go to the shared handler, then
 * either to login or to an API error dialog.
 */
package com.gardarix.yonder.feature.titledetail

import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.domain.exception.auth.SignUpRequiredException
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.analytics.logTitleDetailEvent
import com.gardarix.yonder.feature.common.utils.handleCommonError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SubscriptionCollector(private val fragment: TitleDetailFragment) :
    FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        when (value) {
            // Loading shares this branch with Success, so whether anything is logged depends only
            // on getDataOrNull returning a value.
            DataResult.Loading, is DataResult.Success<Boolean> -> {
                with(fragment) {
                    // return@with leaves only this block, but nothing follows it, so a null value
                    // or missing title info means no event is logged.
                    val isSubscribe = value.getDataOrNull() ?: return@with
                    val titleDetailInfo =
                        binding.detailState?.titleDetailInfo ?: return@with

                    when {
                        isSubscribe -> {
                            context?.let {
                                logTitleDetailEvent(
                                    it,
                                    eventName = "titledetail_subscribe_complete",
                                    receivers = EventReceiverGroups.receiversWithAppsFlyer,
                                    titleDetailInfo = titleDetailInfo
                                )
                            }

                            // Launched in the view's lifecycle scope, so the collector does not
                            // wait for it and the work is cancelled along with the view.
                            with(viewLifecycleOwner.lifecycleScope) {
                                launch { logSubscribeCompleteFirstEvent(fragment, titleDetailInfo) }
                            }

                            context?.let {
                                // Runs after the title detail event, and with no context both are
                                // skipped.
                                it.logEvent(SubscriptionAttributeEventBuilder(fragment))
                            }
                        }

                        else -> {
                            context?.let {
                                logTitleDetailEvent(
                                    it,
                                    eventName = "titledetail_unsubscribe_complete",
                                    receivers = EventReceiverGroups.receiversWithAppsFlyer,
                                    titleDetailInfo = titleDetailInfo
                                )
                            }

                            context?.let {
                                it.logEvent(RemoveSubscriptionEventLogger(fragment))
                            }
                        }
                    }
                }
            }

            is DataResult.Error -> {
                with(fragment) {
                    // Errors that the common handler consumes end emit here, before the sign-up
                    // check.
                    if (handleCommonError(value.throwable)) return

                    when {
                        // Only a SignUpRequiredException opens login; every other error shows the
                        // API error dialog.
                        value.throwable is SignUpRequiredException -> {
                            // Back from login, the launcher's result subscribes again.
                            activityNavigation.openLogin(subscriptionLoginLauncher)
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
