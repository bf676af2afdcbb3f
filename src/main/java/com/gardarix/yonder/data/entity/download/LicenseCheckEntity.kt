/*
 * Holds serializable data classes for a license check reply and the file details returned with it.
 * Result wraps an optional LicenseCheck and an optional TitleFileExtraInfo. Every field has a
 * default, so kotlinx.serialization can decode input that leaves out any key.
 */
package com.gardarix.yonder.data.entity.download

import kotlinx.serialization.Serializable

class LicenseCheckEntity {

    /**
     * If these keys are missing, hasLicense and isDrm decode as false, and the dates and
     * purchaseSequence decode as null.
     */
    @Serializable
    data class LicenseCheck(
        val hasLicense: Boolean = false,
        val startDate: String? = null,
        val endDate: String? = null,
        val isDrm: Boolean = false,
        val purchaseSequence: String? = null
    )

    /**
     * Either part may decode as null, so callers must check both before using them.
     */
    @Serializable
    data class Result(
        val licenseCheck: LicenseCheck? = null,
        val titleFileExtraInfo: TitleFileExtraInfo? = null
    )

    /**
     * If these keys are absent, the flags decode as false and originalEditionContentId as 0.
     */
    @Serializable
    data class TitleFileExtraInfo(
        val serviceTitleFileType: String? = null,
        val drmFileUrl: String? = null,
        val previewDrmFileUrl: String? = null,
        val viewerTypeCode: String? = null,
        val titleServiceStatCode: String? = null,
        val episodeServiceStatCode: String? = null,
        val agendaExistence: Boolean = false,
        val scrollViewYn: Boolean = false,
        val viewTypeFixedYn: Boolean = false,
        val originalEditionContentId: Int = 0
    )
}
