/*
 * Reads the title id from fragment arguments that may be null.
 */
package com.gardarix.yonder.feature.comment

import android.os.Bundle

/**
 * The title id that CommentActivity puts into the comment list's arguments; a list without one
 * cannot load, so its absence throws.
 */
fun Bundle?.requireCommentTitleId(): Long {
    // A null bundle and a bundle without the key both fail with IllegalArgumentException; the key
    // check matters because getLong alone returns 0 for a missing key.
    val arguments = requireNotNull(this?.takeIf { it.containsKey("titleId") }) { "titleId is missing from the comment arguments" }
    return arguments.getLong("titleId")
}
