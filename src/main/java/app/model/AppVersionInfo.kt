/*
 * Holds a version string, which defaults to a fixed literal when omitted.
 */
package app.model

data class AppVersionInfo(
    val version: String = "1.11.0"
)
