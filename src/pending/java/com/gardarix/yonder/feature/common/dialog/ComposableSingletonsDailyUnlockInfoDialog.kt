/*
 * A DailyUnlockInfo is built relative to the current time and rendered with
 * DailyUnlockInfoDialog.showDialog inside a composable lambda.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.viewer.benefit.DailyUnlockInfo
import java.util.concurrent.TimeUnit

internal val dailyUnlockInfoDialogPreview = composableLambdaInstance(
    key = 1709253299,
    tracked = false,
    block = @Composable {
        // Each of these three lines reads the clock separately, and none is remembered, so all
        // dates are recomputed on every recomposition. expiration lands 3 days (259,200,000 ms)
        // after its read and latestExpiration 10 days (864,000,000 ms) after its read, a few
        // milliseconds apart from startDate.
        val startDate = System.currentTimeMillis()
        val expiration = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)
        val latestExpiration = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10)
        val unlockInfo = DailyUnlockInfo(
            chargeAuto = false,
            chargeAutoProductId = 123L,
            chargeAutoTerm = 3,
            maxUsableTicketNum = 2,
            availableTicketNum = 1,
            chargeStartDate = startDate,
            chargeExpirationDate = expiration,
            issueTicketNum = 5,
            usedTicketNum = 1,
            latestExpirationDate = latestExpiration,
            currency = "123",
        )
        DailyUnlockInfoDialog.showDialog(
            info = unlockInfo,
        )
    },
)
