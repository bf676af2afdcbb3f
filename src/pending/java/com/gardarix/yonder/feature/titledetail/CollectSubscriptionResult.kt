/*
 * Suspends, passing each subscriptionResultState value to a SubscriptionCollector bound to this
 * fragment.
 */
package com.gardarix.yonder.feature.titledetail

internal suspend inline fun TitleDetailFragment.collectSubscriptionResult() {
    titleDetailViewModel.subscriptionResultState.collect(SubscriptionCollector(this))
}
