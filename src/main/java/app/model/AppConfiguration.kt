/*
 * Holds app-wide settings: a privacy-rights flag and several page or form URLs.
 */
package app.model

data class AppConfiguration(
    val privacyRightsEnabled: Boolean,
    val privacyRightsRequestFormUrl: String,
    val termsOfUsePageUrl: String,
    val privacyPolicyPageUrl: String,
    val userCSFormUrl: String,
    val cookiePolicyPageUrl: String
)
