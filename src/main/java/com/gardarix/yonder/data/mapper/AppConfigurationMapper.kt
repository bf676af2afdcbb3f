/*
 * Copies the six links and switches of the stored configuration one to one into AppConfiguration,
 * with no conversion or defaults.
 */
package com.gardarix.yonder.data.mapper

import app.model.AppConfiguration
import com.gardarix.yonder.data.entity.common.AppConfigurationEntity

/** The stored app configuration as the app's model. */
class AppConfigurationMapper : Mapper<AppConfigurationEntity, AppConfiguration> {
    /**
     * A field added to AppConfigurationEntity is dropped here unless it is also added to this
     * call.
     */
    override fun map(source: AppConfigurationEntity) = AppConfiguration(
        privacyRightsEnabled = source.privacyRightsEnabled,
        privacyRightsRequestFormUrl = source.privacyRightsRequestFormUrl,
        termsOfUsePageUrl = source.termsOfUsePageUrl,
        privacyPolicyPageUrl = source.privacyPolicyPageUrl,
        userCSFormUrl = source.userCSFormUrl,
        cookiePolicyPageUrl = source.cookiePolicyPageUrl,
    )
}
