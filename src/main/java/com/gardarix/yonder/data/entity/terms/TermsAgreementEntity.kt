/*
 * Serializable data class carrying one Long value, termsAgreedAt, with no other fields.
 */
package com.gardarix.yonder.data.entity.terms

import kotlinx.serialization.Serializable

@Serializable
data class TermsAgreementEntity(
    val termsAgreedAt: Long,
)
