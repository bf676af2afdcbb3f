/*
 * Enumerates one action, REPORT, whose string form is its capitalised name.
 */
package com.gardarix.yonder.feature.comment.model

enum class CommentMoreAction {
    REPORT;

    override fun toString(): String {
        // For example, REPORT is lowercased to "report", then becomes "Report".
        return name.lowercase().replaceFirstChar { it.uppercase() }
    }

    companion object
}
