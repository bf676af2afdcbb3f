package com.linecorp.billing.google.network

/** The media type of a billing request's body. */
data class ContentType(val value: String)
