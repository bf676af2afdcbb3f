/*
 * Mission status header, with optional styled content and an optional landing scheme URL.
 */
package app.viewer.benefit

import app.model.FontColorReplaceData

data class PromotionMissionStatus(
    val header: String,
    val content: FontColorReplaceData?,
    val landingSchemeUrl: String?,
)
