/*
 * Logs a notice, then one message listing the receiver's class simple name, the where label, both
 * ids, the navigation arguments, and the intent's extras and data URI. Every parameter is optional
 * and prints as null when absent.
 */
package com.gardarix.yonder.feature.common.utils

import android.content.Intent
import android.os.Bundle
import lj.Logger

/**
 * Debugging function during intent and navigation argument passing
 */
fun Any.logNavigationError(
    where: String? = null,
    titleId: Long? = null,
    episodeId: Long? = null,
    navArgs: Bundle? = null,
    intent: Intent? = null,
) {
    Logger.logNotice("Invalid TitleId (issue : #1014)")

    this::class.simpleName.apply {
        Logger.logMessage(
            """
            Where : $this, $where
            TitleId : $titleId
            EpisodeId : $episodeId
            navArgs : ${navArgs?.toBundleInfo()}
            intent.extras : ${intent?.extras?.toBundleInfo()}
            intent.uri : ${intent?.data}
        """.trimIndent(),
        )
    }
}
