/*
 * Carries a do-not-sell toggle plus URLs for the privacy, terms, cookie and support pages.
 */
package ui.state

data class AppConfigUiState(
    val doNotSellMyInfoEnabled: Boolean,
    val privacyRightsRequestFormUrl: String,
    val termsOfUsePageUrl: String,
    val privacyPolicyPageUrl: String,
    val userCSFormUrl: String,
    val cookiePolicyPageUrl: String,
)
