/*
 * Starts the Google Play billing flow for an activity from a prepared params builder.
 */
package com.linecorp.billing.google.api.internal

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.BillingFlowParams

internal suspend fun LineBillingClientImpl.launchBuyFlow(
    activity: Activity,
    billingFlowParamsBuilder: BillingFlowParams.Builder,
) {
    var intent = activity.intent
    // Gives an activity that has no intent an empty Intent before launching.
    if (intent == null) {
        activity.intent = Intent()
    }

    billingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build())
}
