package com.gardarix.yonder.data.entity.common

import kotlinx.serialization.Serializable

/**
 * 앱 설정 정보 Entity 클래스.
 *
 * 직렬화 시 모든 필드가 필수이며, 인자 없는 생성자는 기본값을 사용한다.
 */
@Serializable
data class AppConfigurationEntity(
    val privacyRightsEnabled: Boolean,
    val privacyRightsRequestFormUrl: String,
    val termsOfUsePageUrl: String,
    val privacyPolicyPageUrl: String,
    val userCSFormUrl: String,
    val cookiePolicyPageUrl: String,
) {
    /**
     * The no-argument constructor supplies fallback values, so an instance exists without parsed
     * input; the request form URL is reused for user CS.
     */
    constructor() : this(
        true,
        "https://support.example/hc/en-us/requests/new",
        "https://m.app.example/terms.html",
        "https://m.app.example/privacypolicy.html",
        "https://support.example/hc/en-us/requests/new",
        "https://m.app.example/cookiepolicy.html",
    )
}
